/*
 * Builds an AuthActivityWebRouter whose only dependency is the NavigationManager, looked up in the
 * scope that asked for the router.
 */
package com.torrodex.coach.presentation.manager.navigation.web;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthActivityWebRouter__Factory implements Factory<AuthActivityWebRouter> {
  @Override
  public AuthActivityWebRouter createInstance(Scope scope) {
    // Lookup starts in the caller's scope because getTargetScope returns it unchanged, and a
    // failing lookup passes straight out because nothing here catches it.
    Scope scope_ = getTargetScope(scope);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager param0 = scope_.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    return new AuthActivityWebRouter(param0);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
