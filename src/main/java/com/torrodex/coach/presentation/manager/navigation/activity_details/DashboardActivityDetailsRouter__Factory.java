/*
 * Creates a DashboardActivityDetailsRouter by resolving its two dependencies from the scope passed
 * in and forwarding them to the constructor. The false flags mean Toothpick neither ties it to a
 * scope annotation nor keeps it as a singleton.
 */
package com.torrodex.coach.presentation.manager.navigation.activity_details;

import toothpick.Factory;
import toothpick.Scope;

public final class DashboardActivityDetailsRouter__Factory implements Factory<DashboardActivityDetailsRouter> {
  @Override
  public DashboardActivityDetailsRouter createInstance(Scope scope) {
    // getTargetScope hands back its argument unchanged, so resolution begins at the caller's
    // scope, and a router built from a child scope sees that child's bindings.
    Scope scope_ = getTargetScope(scope);
    com.torrodex.coach.domain.action.DelayedActionInteractor param0 = scope_.getInstance(com.torrodex.coach.domain.action.DelayedActionInteractor.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager param1 = scope_.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    return new DashboardActivityDetailsRouter(param0, param1);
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
