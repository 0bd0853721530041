/*
 * Builds SimpleSessionGoalsPresenter for Toothpick by constructor injection. Each of its nine
 * dependencies is resolved from the caller's scope and passed by position, starting with
 * SimpleSessionGoalsViewModel, the type that SimpleSessionGoalsFragment's member injector also
 * looks up. A new presenter is constructed on every createInstance call, and all annotation flags
 * report false.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoals;

import toothpick.Factory;
import toothpick.Scope;

public final class SimpleSessionGoalsPresenter__Factory implements Factory<SimpleSessionGoalsPresenter> {

  @SuppressWarnings("unchecked")
  @Override
  public SimpleSessionGoalsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The order of these lookups must match the constructor's parameter order exactly. They run
    // left to right, and a lookup that throws stops construction before any presenter exists.
    return new SimpleSessionGoalsPresenter(targetScope.getInstance(SimpleSessionGoalsViewModel.class),
        targetScope.getInstance(com.torrodex.coach.domain.interactors.AnalyticsInteractor.class),
        targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class),
        targetScope.getInstance(
            com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate.class),
        targetScope.getInstance(
            com.torrodex.coach.domain.coaching.CoachingBundleProvider.class),
        targetScope.getInstance(
            com.torrodex.coach.domain.coaching.CoachingBundleParameters.class),
        targetScope.getInstance(
            com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class),
        targetScope.getInstance(
            com.torrodex.coach.presentation.manager.navigation.NavigationManager.class),
        targetScope.getInstance(
            com.torrodex.coach.presentation.manager.state.ActivityStateManager.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
