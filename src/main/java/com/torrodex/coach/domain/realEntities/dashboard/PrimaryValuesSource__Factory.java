/*
 * Builds a PrimaryValuesSource for Toothpick, resolving the dashboard meta interactor, the
 * coaching and plain value sources and the session end source from the requesting scope.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingSessionEndSource;
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class PrimaryValuesSource__Factory implements Factory<PrimaryValuesSource> {
  @Override
  public PrimaryValuesSource createInstance(Scope scope) {
    // The target scope is the given scope, so all four lookups run there.
    Scope parentScope = getTargetScope(scope);
    DashboardMetaInteractor dashboardMetaInteractor = parentScope.getInstance(DashboardMetaInteractor.class);
    PrimaryCoachingValuesSource primaryCoachingValuesSource = parentScope.getInstance(PrimaryCoachingValuesSource.class);
    PrimaryPlainValuesSource primaryPlainValuesSource = parentScope.getInstance(PrimaryPlainValuesSource.class);
    CoachingSessionEndSource coachingSessionEndSource = parentScope.getInstance(CoachingSessionEndSource.class);
    // Arguments follow the constructor's parameter order: meta interactor, coaching values, plain
    // values, session end.
    return new PrimaryValuesSource(dashboardMetaInteractor, primaryCoachingValuesSource, primaryPlainValuesSource, coachingSessionEndSource);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Every annotation flag is false, so Toothpick gives the product no scope, singleton or
    // release handling.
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
