/*
 * Creates a CoachingVideoPresenter by constructor injection. createInstance resolves nine
 * collaborators from the given scope, among them the shared CoachingStatusBus and
 * DashboardToolbarMainBus, and passes them to the constructor in its declared order.
 * getTargetScope returns the scope it receives, so every lookup starts in the caller's scope and
 * falls back to its parents. All annotation flags return false, so the presenter itself carries no
 * scope, singleton or releasable binding.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.video;

import com.torrodex.coach.domain.boundaries.DashboardCoachingInteractor;
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.dashboard.main.events.DashboardToolbarMainBus;
import com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingStatusBus;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class CoachingVideoPresenter__Factory implements Factory<CoachingVideoPresenter> {

  @SuppressWarnings("unchecked")
  @Override public CoachingVideoPresenter createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    // The lookup order here differs from the constructor's parameter order only through the local
    // names; what matters is the order of arguments in the final call.
    DashboardMetaInteractor dashboardMetaInteractor = scope_.getInstance(DashboardMetaInteractor.class);
    // CoachingVideoFragment__MemberInjector requests this same type, so the fragment and presenter
    // share one view model only if the scope binds it as a single instance.
    CoachingVideoViewModel viewModel = scope_.getInstance(CoachingVideoViewModel.class);
    // TargetZonePresenter__Factory also requests CoachingStatusBus, so whether the two presenters
    // share one bus depends on that type's binding in the scope.
    CoachingStatusBus eventBus = scope_.getInstance(CoachingStatusBus.class);
    DashboardToolbarMainBus dashboardToolbarBus = scope_.getInstance(DashboardToolbarMainBus.class);
    DashboardCoachingInteractor coachingInteractor = scope_.getInstance(DashboardCoachingInteractor.class);
    SchedulersWrapper schedulersWrapper = scope_.getInstance(SchedulersWrapper.class);
    ErrorPresentationHandler errorHandler = scope_.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = scope_.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = scope_.getInstance(ActivityStateManager.class);
    // If any lookup above throws, the exception propagates and no presenter is returned.
    return new CoachingVideoPresenter(dashboardMetaInteractor, viewModel, eventBus, dashboardToolbarBus, coachingInteractor, schedulersWrapper, errorHandler, navigationManager, activityStateManager);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
