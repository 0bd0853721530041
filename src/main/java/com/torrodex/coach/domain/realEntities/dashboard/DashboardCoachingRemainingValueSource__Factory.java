/*
 * Toothpick factory that builds a DashboardCoachingRemainingValueSource. It resolves the single
 * TotalValueSource from the caller's scope and passes it to the constructor. Each call creates a
 * new instance, and every annotation flag returns false.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.activity.processing.coaching.sources.TotalValueSource;

import toothpick.Factory;
import toothpick.Scope;

public final class DashboardCoachingRemainingValueSource__Factory implements Factory<DashboardCoachingRemainingValueSource> {
  @Override
  public DashboardCoachingRemainingValueSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup uses getTargetScope, which returns the passed scope unchanged.
    TotalValueSource pTotalValueSource = targetScope.getInstance(TotalValueSource.class);
    DashboardCoachingRemainingValueSource dashboardCoachingRemainingValueSource = new DashboardCoachingRemainingValueSource(pTotalValueSource);
    return dashboardCoachingRemainingValueSource;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
}
