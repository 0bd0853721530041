/*
 * Creates a CoachingPresenter by resolving its seven constructor dependencies from the given
 * Toothpick scope, and builds a new presenter on each call. It shares the CoachingViewModel type
 * with the coaching fragment's injector. It also takes CoachingStatusBus, which the coaching image
 * presenter receives as well, so both presenters reach the same bus object only when the scope
 * binds it to a single instance.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching;

import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class CoachingPresenter__Factory implements Factory<CoachingPresenter> {
  @Override public CoachingPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The argument list follows the constructor's parameter order and must be kept in step with
    // it.
    CoachingPresenter instance = new CoachingPresenter(targetScope.getInstance(DashboardMetaInteractor.class), targetScope.getInstance(CoachingViewModel.class), targetScope.getInstance(CoachingStatusBus.class), targetScope.getInstance(SchedulersWrapper.class), targetScope.getInstance(ErrorPresentationHandler.class), targetScope.getInstance(NavigationManager.class), targetScope.getInstance(ActivityStateManager.class));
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

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
