/*
 * Produces a MainActivityDetailsRouter from four dependencies resolved in the incoming scope: the
 * tab host router provider, the coaching bundle parameters, the coaching bundle provider and the
 * navigation manager. They are fetched in constructor order and passed through unchanged, with no
 * logic of their own. Every annotation query returns false, which leaves creation unscoped.
 */
package com.torrodex.coach.presentation.manager.navigation.activity_details;

import toothpick.Factory;
import toothpick.Scope;

public final class MainActivityDetailsRouter__Factory implements Factory<MainActivityDetailsRouter> {
  @Override
  public MainActivityDetailsRouter createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    com.torrodex.coach.presentation.main.tab.TabHostRouterProvider param0 = scope_.getInstance(com.torrodex.coach.presentation.main.tab.TabHostRouterProvider.class);
    com.torrodex.coach.domain.coaching.CoachingBundleParameters param1 = scope_.getInstance(com.torrodex.coach.domain.coaching.CoachingBundleParameters.class);
    com.torrodex.coach.domain.coaching.CoachingBundleProvider param2 = scope_.getInstance(com.torrodex.coach.domain.coaching.CoachingBundleProvider.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager param3 = scope_.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    // param0 to param3 match the constructor's parameters by position, so reordering that
    // signature needs the same reordering here.
    return new MainActivityDetailsRouter(param0, param1, param2, param3);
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
