/*
 * Toothpick factory that builds a DashboardMetricsConfigurationSource. It fetches its five
 * constructor dependencies from the given scope and passes them in constructor order: build
 * configuration, metrics fetcher, sport provider, disabled-metrics source and preferred sensor.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.boundaries.DCPreferredSensor;
import com.torrodex.coach.domain.boundaries.SelectedSportProvider;
import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.gateways.DashboardMetricsFetcher;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DashboardMetricsConfigurationSource__Factory implements Factory<com.torrodex.coach.domain.realEntities.dashboard.DashboardMetricsConfigurationSource> {
  @Override
  public com.torrodex.coach.domain.realEntities.dashboard.DashboardMetricsConfigurationSource createInstance(Scope scope) {
    // The target scope is the scope passed in, so all five dependencies are requested from the
    // caller's scope.
    Scope toothpickparentscope = getTargetScope(scope);
    // Each cast matches its class key. If any single lookup fails, no instance is built.
    com.torrodex.coach.domain.entities.BuildConfiguration param1 = (com.torrodex.coach.domain.entities.BuildConfiguration)toothpickparentscope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class);
    com.torrodex.coach.domain.gateways.DashboardMetricsFetcher param2 = (com.torrodex.coach.domain.gateways.DashboardMetricsFetcher)toothpickparentscope.getInstance(com.torrodex.coach.domain.gateways.DashboardMetricsFetcher.class);
    com.torrodex.coach.domain.boundaries.SelectedSportProvider param3 = (com.torrodex.coach.domain.boundaries.SelectedSportProvider)toothpickparentscope.getInstance(com.torrodex.coach.domain.boundaries.SelectedSportProvider.class);
    // The disabled-metrics source is looked up by class from the same scope, the same way as the
    // other dependencies.
    com.torrodex.coach.domain.realEntities.dashboard.DashboardDisabledMetricsSource param4 = (com.torrodex.coach.domain.realEntities.dashboard.DashboardDisabledMetricsSource)toothpickparentscope.getInstance(com.torrodex.coach.domain.realEntities.dashboard.DashboardDisabledMetricsSource.class);
    com.torrodex.coach.domain.boundaries.DCPreferredSensor param5 = (com.torrodex.coach.domain.boundaries.DCPreferredSensor)toothpickparentscope.getInstance(com.torrodex.coach.domain.boundaries.DCPreferredSensor.class);
    return new com.torrodex.coach.domain.realEntities.dashboard.DashboardMetricsConfigurationSource(param1, param2, param3, param4, param5
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These five flags all return false, so the factory declares no singleton, scope or releasable
   * annotation for the built source.
   */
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
