/*
 * Builds a StatsPresenter from nine scope lookups passed in constructor order. The first argument
 * is a String resolved under a qualifier name, and all the others are looked up by class alone. No
 * member injection follows construction, and getTargetScope returns the given scope.
 */
package com.torrodex.coach.presentation.main.report.module.stats;

import toothpick.Factory;
import toothpick.Scope;

public final class StatsPresenter__Factory implements Factory<StatsPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public StatsPresenter createInstance(Scope scope) {
    // All nine lookups, the named String included, go to this one scope, so the activity id and
    // the presenter's services must be reachable from the same place.
    Scope targetScope = getTargetScope(scope);
    // The String is looked up under the name "com.torrodex.coach.domain.di.qualifier.ActivityId",
    // so an unnamed String binding will not satisfy it. The binding must use exactly that name.
    // Arguments follow the constructor's parameter order, and any missing binding throws.
    StatsPresenter statsPresenter = new StatsPresenter(targetScope.getInstance(String.class, "com.torrodex.coach.domain.di.qualifier.ActivityId"), targetScope.getInstance(com.torrodex.coach.domain.boundaries.SingleActivityProvider.class), targetScope.getInstance(com.torrodex.coach.presentation.main.report.module.stats.MeasureCurveController.class), targetScope.getInstance(com.torrodex.coach.presentation.main.report.module.stats.StatsViewModel.class), targetScope.getInstance(com.torrodex.coach.presentation.main.report.SumUpStateProvider.class), targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class), targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class), targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class), targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class));
    return statsPresenter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the caller's scope means no separate scope is chosen for the presenter. This
    // matches hasScopeAnnotation reporting false.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
