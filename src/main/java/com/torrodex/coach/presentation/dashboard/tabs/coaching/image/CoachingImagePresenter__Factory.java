/*
 * Creates a CoachingImagePresenter through constructor injection, resolving nine dependencies from
 * the given Toothpick scope and building a new presenter on every call. It receives
 * CoachingStatusBus, which CoachingPresenter also gets, and DashboardToolbarMainBus; whether
 * presenters see one shared bus object depends on how the scope binds each type.
 * CoachingImageViewModel is the same type the image fragment's injector requests.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.image;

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

public final class CoachingImagePresenter__Factory implements Factory<CoachingImagePresenter> {
  @Override public CoachingImagePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments follow the constructor's parameter order, so any change to that constructor's
    // signature must be mirrored here.
    CoachingImagePresenter instance = new CoachingImagePresenter(targetScope.getInstance(DashboardMetaInteractor.class), targetScope.getInstance(CoachingImageViewModel.class), targetScope.getInstance(DashboardCoachingInteractor.class), targetScope.getInstance(CoachingStatusBus.class), targetScope.getInstance(DashboardToolbarMainBus.class), targetScope.getInstance(SchedulersWrapper.class), targetScope.getInstance(ErrorPresentationHandler.class), targetScope.getInstance(NavigationManager.class), targetScope.getInstance(ActivityStateManager.class));
    return instance;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  /**
   * The incoming scope is used as is, so every dependency resolves from the scope that requested
   * the presenter.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
