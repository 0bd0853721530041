/*
 * Builds a PerformancePresentationDelegate by resolving a performance interactor, the navigation
 * manager and the scheduler wrapper from the scope passed in, then calling the three-argument
 * constructor. All annotation queries return false and getTargetScope echoes its argument, so
 * Toothpick neither caches nor relocates the instance.
 */
package com.torrodex.coach.presentation.common.delegates.performance;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PerformancePresentationDelegate__Factory implements Factory<PerformancePresentationDelegate> {
  public PerformancePresentationDelegate createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.performance.PerformanceInteractor param1 = (com.torrodex.coach.domain.performance.PerformanceInteractor)targetScope.getInstance(com.torrodex.coach.domain.performance.PerformanceInteractor.class);
    // The delegate uses whichever NavigationManager instance the requesting scope supplies; that
    // instance's lifetime is set by its own binding, not by this factory.
    com.torrodex.coach.presentation.manager.navigation.NavigationManager param2 = (com.torrodex.coach.presentation.manager.navigation.NavigationManager)targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper param3 = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper)targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    return new PerformancePresentationDelegate(param1, param2, param3);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
