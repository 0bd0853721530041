/*
 * Toothpick factory that builds a DashboardButtonSource. It resolves the meta interactor, the
 * measure provider, the milestone source and the session end source from one scope and passes them
 * in the constructor's order. Because the constructor builds the shared button stream, each call
 * to createInstance gives a new, separate stream. Every annotation flag returns false.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingMilestoneSource;
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingSessionEndSource;
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class DashboardButtonSource__Factory implements Factory<DashboardButtonSource> {
  @Override
  public DashboardButtonSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // These four lookups must follow the constructor's parameter order when they are passed to it
    // below.
    DashboardMetaInteractor pDashboardMetaInteractor = targetScope.getInstance(DashboardMetaInteractor.class);
    MeasureProvider pMeasureProvider = targetScope.getInstance(MeasureProvider.class);
    CoachingMilestoneSource pCoachingMilestoneSource = targetScope.getInstance(CoachingMilestoneSource.class);
    CoachingSessionEndSource pCoachingSessionEndSource = targetScope.getInstance(CoachingSessionEndSource.class);
    DashboardButtonSource dashboardButtonSource = new DashboardButtonSource(pDashboardMetaInteractor, pMeasureProvider, pCoachingMilestoneSource, pCoachingSessionEndSource);
    return dashboardButtonSource;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With no singleton or scope flag set, Toothpick does not treat this class as a single shared
   * instance because of this factory.
   */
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
