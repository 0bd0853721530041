/*
 * Creates a DeeplinkController from five collaborators resolved in the caller's scope:
 * HomeNavigationDelegate, DeviceLifecycle, DelayedActionInteractor, GlobalUserStateDelegate and
 * SchedulersWrapper. They are passed in constructor order. The factory keeps no state and declares
 * no scope, so each request builds a new controller.
 */
package com.torrodex.coach.presentation.main.home.controller;

import com.torrodex.coach.device.lifecycle.DeviceLifecycle;
import com.torrodex.coach.domain.action.DelayedActionInteractor;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate;

import toothpick.Factory;
import toothpick.Scope;

public final class DeeplinkController__Factory implements Factory<DeeplinkController> {
  @Override public DeeplinkController createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This lookup is separate from the one in HomePresenter__Factory; both hold the same
    // navigation delegate only when the scope binds it to one instance.
    HomeNavigationDelegate navigationDelegate = targetScope.getInstance(HomeNavigationDelegate.class);
    DeviceLifecycle deviceLifecycle = targetScope.getInstance(DeviceLifecycle.class);
    DelayedActionInteractor delayedActionInteractor = targetScope.getInstance(DelayedActionInteractor.class);
    GlobalUserStateDelegate globalUserStateDelegate = targetScope.getInstance(GlobalUserStateDelegate.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    // If any lookup above throws, this constructor is never reached.
    return new DeeplinkController(navigationDelegate, deviceLifecycle, delayedActionInteractor, globalUserStateDelegate, schedulersWrapper);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
