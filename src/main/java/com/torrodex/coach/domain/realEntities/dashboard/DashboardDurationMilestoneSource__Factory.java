/*
 * Toothpick factory that builds a DashboardDurationMilestoneSource from the MeasureProvider found
 * in the given scope.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DashboardDurationMilestoneSource__Factory implements Factory<com.torrodex.coach.domain.realEntities.dashboard.DashboardDurationMilestoneSource> {
  @Override
  public com.torrodex.coach.domain.realEntities.dashboard.DashboardDurationMilestoneSource createInstance(Scope scope) {
    // The target scope is the scope passed in, so the measure provider is requested from the
    // caller's scope.
    Scope toothpickparentscope = getTargetScope(scope);
    // The cast matches the class key requested. A failed lookup means no instance is built.
    com.torrodex.coach.domain.activity.processing.measure.MeasureProvider param1 = (com.torrodex.coach.domain.activity.processing.measure.MeasureProvider)toothpickparentscope.getInstance(com.torrodex.coach.domain.activity.processing.measure.MeasureProvider.class);
    return new com.torrodex.coach.domain.realEntities.dashboard.DashboardDurationMilestoneSource(param1
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These five flags all return false, so the factory declares no singleton, scope or releasable
   * annotation for this source.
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
