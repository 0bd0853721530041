/*
 * Creates a ProgramSubGoalsPresenter by resolving each of its nine constructor dependencies from
 * the scope, one getInstance call apiece, and passing them in positional order. The factory keeps
 * no state and caches nothing, so every createInstance call constructs a new presenter. What each
 * lookup returns is decided by the scope's bindings. The annotation queries all answer false, so
 * the factory declares no singleton, releasable or scope binding of its own.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals;

import com.torrodex.coach.domain.interactors.AnalyticsInteractor;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ProgramSubGoalsPresenter__Factory implements Factory<ProgramSubGoalsPresenter> {
  @Override public ProgramSubGoalsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookups run top to bottom. If any of them throws, the exception propagates and no presenter
    // is constructed.
    com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals.ProgramSubGoalsViewModel parameter = targetScope.getInstance(com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals.ProgramSubGoalsViewModel.class);
    AnalyticsInteractor parameter1 = targetScope.getInstance(AnalyticsInteractor.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper parameter2 = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate parameter3 = targetScope.getInstance(com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate.class);
    com.torrodex.coach.domain.coaching.CoachingBundleProvider parameter4 = targetScope.getInstance(com.torrodex.coach.domain.coaching.CoachingBundleProvider.class);
    com.torrodex.coach.domain.coaching.CoachingBundleParameters parameter5 = targetScope.getInstance(com.torrodex.coach.domain.coaching.CoachingBundleParameters.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler parameter6 = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager parameter7 = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager parameter8 = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // Arguments follow the constructor's parameter order, and the parameterN names carry only that
    // position. A change to the constructor needs a matching change to both the lookups and this
    // call.
    return new ProgramSubGoalsPresenter(parameter, parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7, parameter8);
  }

  /**
   * The given scope is returned unchanged, so dependencies resolve in whatever scope the caller
   * passed.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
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
}
