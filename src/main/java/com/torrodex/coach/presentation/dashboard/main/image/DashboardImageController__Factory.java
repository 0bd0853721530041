/*
 * Creates DashboardImageController for Toothpick. It resolves the tracking-values interactor, the
 * main interactor and the resources from the given scope, then passes them to the constructor in
 * that order. All annotation flags return false, so the controller is neither scoped nor held as a
 * singleton.
 */
package com.torrodex.coach.presentation.dashboard.main.image;

import com.torrodex.coach.domain.interactors.DashboardMainInteractor;
import com.torrodex.coach.domain.interactors.DashboardTrackingValuesInteractor;
import com.torrodex.coach.presentation.common.resources.DcResources;

import toothpick.Factory;
import toothpick.Scope;

public final class DashboardImageController__Factory implements Factory<DashboardImageController> {

  @Override
  public DashboardImageController createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Lookups run in constructor order, and a failed lookup ends the call before the constructor
    // runs.
    DashboardTrackingValuesInteractor dashboardTrackingValuesInteractor = scope.getInstance(DashboardTrackingValuesInteractor.class);
    DashboardMainInteractor dashboardMainInteractor = scope.getInstance(DashboardMainInteractor.class);
    DcResources dcResources = scope.getInstance(DcResources.class);
    return new DashboardImageController(dashboardTrackingValuesInteractor, dashboardMainInteractor, dcResources);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The caller's scope is used as is.
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

}
