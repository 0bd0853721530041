/*
 * Builds a DashboardPresenter from fifteen dependencies looked up in the given scope, in the order
 * the constructor takes them. Two of them, DashboardStateProvider and DashboardNavigationDelegate,
 * come from the unscoped factories in this package unless the scope binds them otherwise. In that
 * case building one presenter also builds a new state provider and navigation delegate, each with
 * its own lookups. The scope passes through unchanged and all annotation flags are false, so the
 * presenter itself is not cached.
 */
package com.torrodex.coach.presentation.dashboard;

import toothpick.Factory;
import toothpick.Scope;

public final class DashboardPresenter__Factory implements Factory<com.torrodex.coach.presentation.dashboard.DashboardPresenter> {
  @Override
  public com.torrodex.coach.presentation.dashboard.DashboardPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // DashboardActivity__MemberInjector also injects DashboardViewModel into the activity. The
    // presenter and the activity hold the same view model only if the scope binds
    // DashboardViewModel to a single instance.
    com.torrodex.coach.presentation.dashboard.DashboardViewModel viewModel = targetScope.getInstance(com.torrodex.coach.presentation.dashboard.DashboardViewModel.class);
    com.torrodex.coach.domain.user.UserStateInteractor userStateInteractor = targetScope.getInstance(com.torrodex.coach.domain.user.UserStateInteractor.class);
    com.torrodex.coach.presentation.dashboard.DashboardStateProvider dashboardStateProvider = targetScope.getInstance(com.torrodex.coach.presentation.dashboard.DashboardStateProvider.class);
    // DashboardMetaInteractor is requested here and again inside the navigation delegate resolved
    // on the next line. Both receive the same object only if the scope keeps one instance of it.
    com.torrodex.coach.domain.dashboard.DashboardMetaInteractor dashboardMetaInteractor = targetScope.getInstance(com.torrodex.coach.domain.dashboard.DashboardMetaInteractor.class);
    // Resolving the delegate runs its four lookups to completion before this method moves on to
    // the analytics interactor.
    com.torrodex.coach.presentation.dashboard.DashboardNavigationDelegate dashboardNavigationDelegate = targetScope.getInstance(com.torrodex.coach.presentation.dashboard.DashboardNavigationDelegate.class);
    com.torrodex.coach.domain.interactors.AnalyticsInteractor analyticsInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.AnalyticsInteractor.class);
    com.torrodex.coach.domain.interactors.ScreenOrientationDashboardInteractor orientationInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.ScreenOrientationDashboardInteractor.class);
    com.torrodex.coach.domain.interactors.PictureFeatureInteractor pictureFeatureInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.PictureFeatureInteractor.class);
    com.torrodex.coach.domain.interactors.BatchDoNotDisturbInteractor batchDoNotDisturbInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.BatchDoNotDisturbInteractor.class);
    com.torrodex.coach.presentation.common.delegates.toolbar.SumUpToolbarActionsProvider actionsProvider = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.toolbar.SumUpToolbarActionsProvider.class);
    com.torrodex.coach.presentation.dashboard.DashboardOrientationStateBus orientationStateBus = targetScope.getInstance(com.torrodex.coach.presentation.dashboard.DashboardOrientationStateBus.class);
    // The local is named schedulersProvider but holds a SchedulersWrapper. Only the class passed
    // to getInstance decides which binding is used.
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersProvider = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorHandler = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // This call passes fifteen arguments by position, so any change to the order of the
    // DashboardPresenter constructor parameters has to be mirrored here.
    return new com.torrodex.coach.presentation.dashboard.DashboardPresenter(viewModel, userStateInteractor, dashboardStateProvider, dashboardMetaInteractor, dashboardNavigationDelegate, analyticsInteractor, orientationInteractor, pictureFeatureInteractor, batchDoNotDisturbInteractor, actionsProvider, orientationStateBus, schedulersProvider, errorHandler, navigationManager, activityStateManager);
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
