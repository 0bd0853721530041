/*
 * Lets Toothpick build an AuthActivityWebRouter.Provider on request. createInstance asks the scope
 * for the AuthActivityWebRouter and passes it to the Provider's constructor, so that router must
 * be resolvable there before a Provider can be made. The flags declare no scope, singleton or
 * releasable annotation, so the Provider is not tied to any named scope.
 */
package com.torrodex.coach.presentation.manager.navigation.web;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of AuthActivityWebRouter.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class AuthActivityWebRouter$Provider__Factory implements Factory<AuthActivityWebRouter.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public AuthActivityWebRouter.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    com.torrodex.coach.presentation.manager.navigation.web.AuthActivityWebRouter it = scope$$.getInstance(com.torrodex.coach.presentation.manager.navigation.web.AuthActivityWebRouter.class);
    return new AuthActivityWebRouter.Provider(it);
  }

  /**
   * Returning the scope as given keeps the router lookup in the requesting scope and its parents.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
