/*
 * Creates a HeartRatePresenter by constructor injection. createInstance resolves eight
 * collaborators from the given scope, including L10n and DashboardTrackingValuesInteractor but
 * neither of the coaching buses, and passes them to the constructor in its declared order.
 * getTargetScope returns the scope unchanged, so each lookup begins in the caller's scope and
 * falls back to its parents. All annotation flags return false, so no scope, singleton or
 * releasable binding is declared for the presenter.
 */
package com.torrodex.coach.presentation.dashboard.tabs.heartrate;

import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.DashboardTrackingValuesInteractor;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.resources.L10n;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class HeartRatePresenter__Factory implements Factory<HeartRatePresenter> {

  @SuppressWarnings("unchecked")
  @Override public HeartRatePresenter createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    L10n l10n = scope_.getInstance(L10n.class);
    DashboardMetaInteractor dashboardMetaInteractor = scope_.getInstance(DashboardMetaInteractor.class);
    DashboardTrackingValuesInteractor trackingValuesInteractor = scope_.getInstance(DashboardTrackingValuesInteractor.class);
    // HeartRateFragment__MemberInjector requests the same HeartRateViewModel type; the fragment
    // and presenter share it only if the scope binds that type as a single instance.
    HeartRateViewModel viewModel = scope_.getInstance(HeartRateViewModel.class);
    SchedulersWrapper schedulersWrapper = scope_.getInstance(SchedulersWrapper.class);
    ErrorPresentationHandler errorHandler = scope_.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = scope_.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = scope_.getInstance(ActivityStateManager.class);
    // The argument order must follow the constructor's parameter list; if any lookup above throws,
    // the exception propagates and no presenter is built.
    return new HeartRatePresenter(l10n, dashboardMetaInteractor, trackingValuesInteractor, viewModel, schedulersWrapper, errorHandler, navigationManager, activityStateManager);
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
