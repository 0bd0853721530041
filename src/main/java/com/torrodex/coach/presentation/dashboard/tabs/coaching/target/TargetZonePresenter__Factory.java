/*
 * Creates a TargetZonePresenter by constructor injection. createInstance resolves each of the nine
 * collaborators from the scope it is given and passes them to the constructor in the order the
 * constructor declares. Because getTargetScope returns that scope unchanged, every dependency is
 * looked up in the caller's scope and then its parents. The annotation flags all return false, so
 * no scope, singleton or releasable binding is declared for the presenter itself.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.target;

import com.torrodex.coach.domain.boundaries.TargetZoneInteractor;
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.dashboard.main.events.DashboardToolbarMainBus;
import com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingStatusBus;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class TargetZonePresenter__Factory implements Factory<TargetZonePresenter> {

  @SuppressWarnings("unchecked")
  @Override public TargetZonePresenter createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    // Lookups run one after another, so if any binding is missing the exception propagates from
    // that call and no presenter is built.
    TargetZoneInteractor targetZoneInteractor = scope_.getInstance(TargetZoneInteractor.class);
    DashboardMetaInteractor metaInteractor = scope_.getInstance(DashboardMetaInteractor.class);
    CoachingStatusBus coachingBus = scope_.getInstance(CoachingStatusBus.class);
    DashboardToolbarMainBus toolbarBus = scope_.getInstance(DashboardToolbarMainBus.class);
    // TargetZoneFragment__MemberInjector also requests TargetZoneViewModel; the fragment and this
    // presenter share one object only if the scope binds that class as a single instance.
    TargetZoneViewModel viewModel = scope_.getInstance(TargetZoneViewModel.class);
    SchedulersWrapper schedulersWrapper = scope_.getInstance(SchedulersWrapper.class);
    ErrorPresentationHandler errorHandler = scope_.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = scope_.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = scope_.getInstance(ActivityStateManager.class);
    // The argument order must match the constructor's parameter list; changing the constructor
    // means changing this call too.
    return new TargetZonePresenter(targetZoneInteractor, metaInteractor, coachingBus, toolbarBus, viewModel, schedulersWrapper, errorHandler, navigationManager, activityStateManager);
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
