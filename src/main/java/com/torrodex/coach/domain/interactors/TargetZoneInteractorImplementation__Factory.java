/*
 * Toothpick factory for TargetZoneInteractorImplementation. createInstance looks up each of the
 * seven constructor dependencies in the given scope, casts it to its declared type and passes all
 * of them in the constructor's parameter order. Because the constructor subscribes to its sources
 * right away, each call also starts a new set of subscriptions.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

public final class TargetZoneInteractorImplementation__Factory
    implements
    Factory<com.torrodex.coach.domain.interactors.TargetZoneInteractorImplementation> {

  @Override public com.torrodex.coach.domain.interactors.TargetZoneInteractorImplementation createInstance(Scope scope) {
    // Every lookup goes through getTargetScope, which returns the passed scope, so each dependency
    // type must be bound there or resolvable from it, or createInstance fails before construction.
    com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingEventSource
        coachingEventSource =
        (com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingEventSource)
            getTargetScope(scope).getInstance(com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingEventSource.class);
    com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingMilestoneSource
        coachingMilestoneSource =
        (com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingMilestoneSource)
            getTargetScope(scope).getInstance(com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingMilestoneSource.class);
    com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingTargetZoneSource
        coachingTargetZoneSource =
        (com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingTargetZoneSource)
            getTargetScope(scope).getInstance(com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingTargetZoneSource.class);
    // The dashboard configuration and metrics sources come from a separate package, but they are
    // resolved the same way as the coaching sources.
    com.torrodex.coach.domain.realEntities.dashboard.DashboardTargetZoneConfigurationSource
        dashboardTargetZoneConfigurationSource =
        (com.torrodex.coach.domain.realEntities.dashboard.DashboardTargetZoneConfigurationSource)
            getTargetScope(scope).getInstance(com.torrodex.coach.domain.realEntities.dashboard.DashboardTargetZoneConfigurationSource.class);
    com.torrodex.coach.domain.realEntities.dashboard.DashboardTargetZoneMetricsSource
        dashboardTargetZoneMetricsSource =
        (com.torrodex.coach.domain.realEntities.dashboard.DashboardTargetZoneMetricsSource)
            getTargetScope(scope).getInstance(com.torrodex.coach.domain.realEntities.dashboard.DashboardTargetZoneMetricsSource.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
        schedulersWrapper =
        (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper)
            getTargetScope(scope).getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi
        errorClassifierApi =
        (com.torrodex.coach.domain.gateways.ErrorClassifierApi)
            getTargetScope(scope).getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    // The arguments follow the constructor's parameters one for one; all seven types differ, so a
    // reordering here would not match the constructor.
    return new TargetZoneInteractorImplementation(coachingEventSource
     , coachingMilestoneSource
     , coachingTargetZoneSource
     , dashboardTargetZoneConfigurationSource
     , dashboardTargetZoneMetricsSource
     , schedulersWrapper
     , errorClassifierApi
    );
  }

  /**
   * The given scope is used as is, not a parent or named scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With all flags false, Toothpick treats the interactor as unscoped: no caching, no singleton
   * and no release handling, so each injection gets a fresh instance.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
