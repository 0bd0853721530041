/*
 * Supplies NavigationManager through a no-argument constructor, so createInstance ignores the
 * scope and resolves nothing.
 */
package com.torrodex.coach.presentation.manager.navigation;

import toothpick.Factory;
import toothpick.Scope;

public final class NavigationManager__Factory implements Factory<NavigationManager> {
  @Override
  public NavigationManager createInstance(Scope scope) {
    // Each call returns a new manager, because every flag is false and this factory asks Toothpick
    // for no caching.
    return new NavigationManager();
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
