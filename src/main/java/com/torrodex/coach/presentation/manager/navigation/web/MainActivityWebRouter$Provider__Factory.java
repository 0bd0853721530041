/*
 * Lets Toothpick build a MainActivityWebRouter.Provider on request. createInstance takes the
 * MainActivityWebRouter from the scope and hands it to the Provider's constructor, so the router
 * has to be resolvable in that scope first. Every annotation flag is false: no scope, singleton or
 * releasable binding is declared for the Provider.
 */
package com.torrodex.coach.presentation.manager.navigation.web;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of MainActivityWebRouter.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class MainActivityWebRouter$Provider__Factory implements Factory<MainActivityWebRouter.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public MainActivityWebRouter.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    com.torrodex.coach.presentation.manager.navigation.web.MainActivityWebRouter it = scope$$.getInstance(com.torrodex.coach.presentation.manager.navigation.web.MainActivityWebRouter.class);
    return new MainActivityWebRouter.Provider(it);
  }

  /**
   * The given scope is used unchanged, so the router is looked up where the request came from and
   * in that scope's parents.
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
