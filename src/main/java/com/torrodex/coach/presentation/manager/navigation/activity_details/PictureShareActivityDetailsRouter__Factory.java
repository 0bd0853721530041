/*
 * Creates a PictureShareActivityDetailsRouter with the same two dependencies, in the same order,
 * as the dashboard details router: the delayed action interactor first, then the navigation
 * manager. Both come from the scope passed to createInstance.
 */
package com.torrodex.coach.presentation.manager.navigation.activity_details;

import toothpick.Factory;
import toothpick.Scope;

public final class PictureShareActivityDetailsRouter__Factory implements Factory<PictureShareActivityDetailsRouter> {
  @Override
  public PictureShareActivityDetailsRouter createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    com.torrodex.coach.domain.action.DelayedActionInteractor param0 = scope_.getInstance(com.torrodex.coach.domain.action.DelayedActionInteractor.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager param1 = scope_.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    return new PictureShareActivityDetailsRouter(param0, param1);
  }

  /**
   * Returning the argument keeps creation in the requesting scope, since no scope annotation is
   * declared, as the false flags below also report.
   */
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
