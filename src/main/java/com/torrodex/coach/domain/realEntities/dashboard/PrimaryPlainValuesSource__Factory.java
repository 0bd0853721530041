/*
 * Builds a PrimaryPlainValuesSource for Toothpick. It resolves the processor state keeper, measure
 * provider, dashboard metrics fetcher and selected sport provider from the requesting scope, then
 * passes them to the constructor in that order.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper;
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;
import com.torrodex.coach.domain.boundaries.SelectedSportProvider;
import com.torrodex.coach.domain.gateways.DashboardMetricsFetcher;

import toothpick.Factory;
import toothpick.Scope;

public final class PrimaryPlainValuesSource__Factory implements Factory<PrimaryPlainValuesSource> {
  @Override
  public PrimaryPlainValuesSource createInstance(Scope scope) {
    // getTargetScope returns its argument, so all four dependencies come from the scope that
    // requested the instance.
    Scope parentScope = getTargetScope(scope);
    ActivityProcessorStateKeeper processingState = parentScope.getInstance(ActivityProcessorStateKeeper.class);
    MeasureProvider measureProvider = parentScope.getInstance(MeasureProvider.class);
    DashboardMetricsFetcher metricsFetcher = parentScope.getInstance(DashboardMetricsFetcher.class);
    SelectedSportProvider sportProvider = parentScope.getInstance(SelectedSportProvider.class);
    // Argument order must match the constructor signature; the four types differ, so a mismatch
    // would not compile.
    return new PrimaryPlainValuesSource(processingState, measureProvider, metricsFetcher, sportProvider);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // With every annotation flag false, Toothpick applies no scope, singleton or release
    // behaviour.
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
