/*
 * Builds a TrackerSensorController for Toothpick by resolving DCTracker, HrEventsSource,
 * GpsEventsSource and a qualified Scheduler from the given scope, which is also the target scope,
 * and passing them in constructor order. Every annotation query returns false, so no scope,
 * singleton or releasable binding is declared and each createInstance call constructs a new
 * controller.
 */
package com.torrodex.coach.domain.activity.processing.events;

import toothpick.Factory;
import toothpick.Scope;

public final class TrackerSensorController__Factory implements Factory<com.torrodex.coach.domain.activity.processing.events.TrackerSensorController> {
  @Override
  public com.torrodex.coach.domain.activity.processing.events.TrackerSensorController createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.tracking.DCTracker param1 = targetScope.getInstance(com.torrodex.coach.domain.tracking.DCTracker.class);
    com.torrodex.coach.domain.activity.processing.events.hr.HrEventsSource param2 = targetScope.getInstance(com.torrodex.coach.domain.activity.processing.events.hr.HrEventsSource.class);
    com.torrodex.coach.domain.activity.processing.events.gps.GpsEventsSource param3 = targetScope.getInstance(com.torrodex.coach.domain.activity.processing.events.gps.GpsEventsSource.class);
    // The Scheduler is looked up under the ActivityProcessorThread qualifier's class name,
    // matching the annotated constructor parameter; an unqualified Scheduler binding would not be
    // used here.
    io.reactivex.Scheduler param4 = targetScope.getInstance(io.reactivex.Scheduler.class, "com.torrodex.coach.domain.di.qualifier.ActivityProcessorThread");
    return new com.torrodex.coach.domain.activity.processing.events.TrackerSensorController(param1, param2, param3, param4);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
