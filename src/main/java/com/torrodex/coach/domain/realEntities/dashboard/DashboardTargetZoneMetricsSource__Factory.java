/*
 * Builds a DashboardTargetZoneMetricsSource for Toothpick, fetching the activity processor state
 * keeper and the measure provider from the requesting scope and handing both to the constructor.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper;
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class DashboardTargetZoneMetricsSource__Factory implements Factory<DashboardTargetZoneMetricsSource> {
  @Override
  public DashboardTargetZoneMetricsSource createInstance(Scope scope) {
    // The target scope is the given scope itself, so no parent lookup is done here.
    Scope parentScope = getTargetScope(scope);
    ActivityProcessorStateKeeper processorState = parentScope.getInstance(ActivityProcessorStateKeeper.class);
    MeasureProvider measureProvider = parentScope.getInstance(MeasureProvider.class);
    return new DashboardTargetZoneMetricsSource(processorState, measureProvider);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // These flags all report no annotations, so Toothpick binds the product to no scope.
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
