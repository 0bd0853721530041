/*
 * Creates a CoachingAlertProcessor for a Toothpick scope by resolving its four constructor
 * dependencies from that scope and passing them in. All annotation flags report false, so the
 * factory itself declares no scope, singleton or releasable behaviour. The resulting processor has
 * its own subject, flags and countdown slot.
 */
package com.torrodex.coach.domain.activity.processing.coaching.alerts;

import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingTargetZoneSource;
import com.torrodex.coach.domain.activity.processing.events.TrackerSensorController;
import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CoachingAlertProcessor__Factory implements Factory<CoachingAlertProcessor> {

  @Override
  public CoachingAlertProcessor createInstance(Scope scope) {
    // The given scope is used unchanged, so dependencies are looked up in the requesting scope.
    Scope targetScope = getTargetScope(scope);
    BuildConfiguration config = (BuildConfiguration) targetScope.getInstance(BuildConfiguration.class);
    CoachingTargetZoneSource targetZoneValueSource = (CoachingTargetZoneSource) targetScope.getInstance(CoachingTargetZoneSource.class);
    TrackerSensorController sensorController = (TrackerSensorController) targetScope.getInstance(TrackerSensorController.class);
    SchedulersWrapper schedulers = (SchedulersWrapper) targetScope.getInstance(SchedulersWrapper.class);
    // The new processor starts idle; initialize() must be called before it observes any stream or
    // can emit alerts.
    CoachingAlertProcessor coachingAlertProcessor = new CoachingAlertProcessor(config, targetZoneValueSource, sensorController, schedulers);
    return coachingAlertProcessor;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
