/*
 * Toothpick factory that builds a DashboardDisabledMetricsSource from the preferred-sensor
 * dependency found in the given scope.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.boundaries.DCPreferredSensor;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DashboardDisabledMetricsSource__Factory implements Factory<com.torrodex.coach.domain.realEntities.dashboard.DashboardDisabledMetricsSource> {
  @Override
  public com.torrodex.coach.domain.realEntities.dashboard.DashboardDisabledMetricsSource createInstance(Scope scope) {
    // The target scope is the scope passed in, so the sensor dependency is looked up there.
    Scope toothpickparentscope = getTargetScope(scope);
    // The cast matches the class key requested. A failed lookup means no instance is built.
    com.torrodex.coach.domain.boundaries.DCPreferredSensor param1 = (com.torrodex.coach.domain.boundaries.DCPreferredSensor)toothpickparentscope.getInstance(com.torrodex.coach.domain.boundaries.DCPreferredSensor.class);
    return new com.torrodex.coach.domain.realEntities.dashboard.DashboardDisabledMetricsSource(param1
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These five flags all return false, so the factory declares no singleton, scope or releasable
   * annotation.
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
