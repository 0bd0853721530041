/*
 * Toothpick factory that builds a DashboardCoachingTitleSource. It resolves its one
 * CoachingTitleSource from the caller's scope and passes it to the constructor. Each call creates
 * a new instance, and all annotation flags return false.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingTitleSource;

import toothpick.Factory;
import toothpick.Scope;

public final class DashboardCoachingTitleSource__Factory implements Factory<DashboardCoachingTitleSource> {
  @Override
  public DashboardCoachingTitleSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The title source comes from the scope returned by getTargetScope, which is the passed scope
    // itself.
    CoachingTitleSource pCoachingTitleSource = targetScope.getInstance(CoachingTitleSource.class);
    DashboardCoachingTitleSource dashboardCoachingTitleSource = new DashboardCoachingTitleSource(pCoachingTitleSource);
    return dashboardCoachingTitleSource;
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
