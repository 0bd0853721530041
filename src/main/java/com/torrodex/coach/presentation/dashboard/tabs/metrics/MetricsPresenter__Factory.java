/*
 * Builds MetricsPresenter for Toothpick by resolving each of its nine constructor arguments from
 * the target scope and passing them straight to the constructor. No member injector runs
 * afterward, so every dependency arrives through the constructor. The annotation queries return
 * false, leaving the presenter without singleton, scope or releasable marking.
 */
package com.torrodex.coach.presentation.dashboard.tabs.metrics;

import androidx.annotation.Keep;

import toothpick.Factory;
import toothpick.Scope;

@Keep
@SuppressWarnings("ALL") // Auto-generated file
public final class MetricsPresenter__Factory implements Factory<com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsPresenter> {

  @Override
  @SuppressWarnings("unchecked")
  public com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Java evaluates the arguments left to right, so the scope is queried in this order; if any
    // getInstance call throws, no presenter is constructed.
    com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsPresenter instance = new com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsPresenter(
    (com.torrodex.coach.presentation.common.resources.L10n) targetScope.getInstance(com.torrodex.coach.presentation.common.resources.L10n.class),
    (com.torrodex.coach.domain.dashboard.DashboardMetaInteractor) targetScope.getInstance(com.torrodex.coach.domain.dashboard.DashboardMetaInteractor.class),
    (com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsViewModel) targetScope.getInstance(com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsViewModel.class),
    (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class),
    (com.torrodex.coach.domain.interactors.DashboardMetricsInteractor) targetScope.getInstance(com.torrodex.coach.domain.interactors.DashboardMetricsInteractor.class),
    (com.torrodex.coach.presentation.dashboard.main.events.DashboardToolbarMainBus) targetScope.getInstance(com.torrodex.coach.presentation.dashboard.main.events.DashboardToolbarMainBus.class),
    (com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler) targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class),
    (com.torrodex.coach.presentation.manager.navigation.NavigationManager) targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class),
    (com.torrodex.coach.presentation.manager.state.ActivityStateManager) targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class));
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the caller's scope unchanged means lookups use whatever bindings that scope
    // offers.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

}
