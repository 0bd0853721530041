/*
 * Builds a DashboardNavigationDelegate by resolving a DashboardMetaInteractor, a
 * GlobalUserStateDelegate, an ActivityDetailsRouter and a NavigationManager from the given scope,
 * in that order, and passing them to the constructor by position. The scope is used unchanged and
 * every annotation flag is false, so each call creates a separate delegate.
 */
package com.torrodex.coach.presentation.dashboard;

import toothpick.Factory;
import toothpick.Scope;

public final class DashboardNavigationDelegate__Factory implements Factory<com.torrodex.coach.presentation.dashboard.DashboardNavigationDelegate> {
  @Override
  public com.torrodex.coach.presentation.dashboard.DashboardNavigationDelegate createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.dashboard.DashboardMetaInteractor dashboardMetaInteractor = targetScope.getInstance(com.torrodex.coach.domain.dashboard.DashboardMetaInteractor.class);
    com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate globalUserStateDelegate = targetScope.getInstance(com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate.class);
    com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter activityDetailsRouter = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter.class);
    // DashboardPresenter__Factory asks the scope for NavigationManager and DashboardMetaInteractor
    // too. Whether the presenter and this delegate share one object of each depends on how the
    // scope binds those types, not on this factory.
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    return new com.torrodex.coach.presentation.dashboard.DashboardNavigationDelegate(dashboardMetaInteractor, globalUserStateDelegate, activityDetailsRouter, navigationManager);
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
