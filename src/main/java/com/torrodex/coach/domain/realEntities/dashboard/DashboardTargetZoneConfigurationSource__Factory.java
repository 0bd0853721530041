/*
 * Builds a DashboardTargetZoneConfigurationSource for Toothpick by pulling the preferred-sensor
 * and target-zone dependencies from the requesting scope and passing them to its constructor.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingTargetZoneSource;
import com.torrodex.coach.domain.boundaries.DCPreferredSensor;

import toothpick.Factory;
import toothpick.Scope;

public final class DashboardTargetZoneConfigurationSource__Factory implements Factory<DashboardTargetZoneConfigurationSource> {
  @Override
  public DashboardTargetZoneConfigurationSource createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so both dependencies are resolved from the scope
    // that asked for the instance.
    Scope parentScope = getTargetScope(scope);
    DCPreferredSensor preferredSensor = parentScope.getInstance(DCPreferredSensor.class);
    CoachingTargetZoneSource targetZoneSource = parentScope.getInstance(CoachingTargetZoneSource.class);
    return new DashboardTargetZoneConfigurationSource(preferredSensor, targetZoneSource);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // All five annotation flags return false, so Toothpick treats the product as neither scoped,
    // singleton nor releasable.
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
