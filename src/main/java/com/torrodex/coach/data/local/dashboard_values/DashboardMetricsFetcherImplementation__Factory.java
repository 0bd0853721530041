/*
 * Creates DashboardMetricsFetcherImplementation for Toothpick. Its only dependency is the
 * DashboardValuesRepository looked up in the requesting scope.
 */
package com.torrodex.coach.data.local.dashboard_values;

import toothpick.Factory;
import toothpick.Scope;

public final class DashboardMetricsFetcherImplementation__Factory implements Factory<DashboardMetricsFetcherImplementation> {
  @Override
  public DashboardMetricsFetcherImplementation createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.DashboardValuesRepository dashboardValuesRepository = scope_.getInstance(com.torrodex.coach.domain.gateways.DashboardValuesRepository.class);
    // The repository is requested by its domain type, so the fetcher receives whatever object the
    // scope binds to that type.
    return new DashboardMetricsFetcherImplementation(dashboardValuesRepository);
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    // The same scope comes back out, with no redirection to another scope.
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
