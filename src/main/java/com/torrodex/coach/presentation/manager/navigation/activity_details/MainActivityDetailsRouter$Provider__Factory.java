/*
 * Wraps the MainActivityDetailsRouter that the given scope resolves in a new
 * MainActivityDetailsRouter.Provider on each call. Because the target is the caller's own scope
 * and no annotation flag is set, Toothpick holds on to no provider instance.
 */
package com.torrodex.coach.presentation.manager.navigation.activity_details;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of MainActivityDetailsRouter.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class MainActivityDetailsRouter$Provider__Factory implements Factory<MainActivityDetailsRouter.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public MainActivityDetailsRouter.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // The router is resolved in the caller's scope, so its lifetime is decided by that scope's
    // bindings, not here.
    com.torrodex.coach.presentation.manager.navigation.activity_details.MainActivityDetailsRouter it = scope$$.getInstance(com.torrodex.coach.presentation.manager.navigation.activity_details.MainActivityDetailsRouter.class);
    return new MainActivityDetailsRouter.Provider(it);
  }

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
