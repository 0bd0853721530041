/*
 * Toothpick factory that builds an ActivityTrackerFacade from the given scope, resolving its ten
 * constructor arguments in declaration order and passing them straight through. It holds no state;
 * getTargetScope returns the given scope and every flag method returns false, so no scope,
 * singleton or releasable annotation is reported.
 */
package com.torrodex.coach.domain.activity.processing.facade;

import toothpick.Factory;
import toothpick.Scope;

public final class ActivityTrackerFacade__Factory implements Factory<ActivityTrackerFacade> {
  @Override
  @SuppressWarnings("unchecked")
  public ActivityTrackerFacade createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Each dependency is resolved by type, apart from the scheduler, which also needs its
    // qualifier name.
    Object param1 = (com.torrodex.coach.domain.tracking.DCTracker)scope.getInstance(com.torrodex.coach.domain.tracking.DCTracker.class);
    Object param2 = (com.torrodex.coach.domain.activity.processing.measure.MeasureProvider)scope.getInstance(com.torrodex.coach.domain.activity.processing.measure.MeasureProvider.class);
    Object param3 = (com.torrodex.coach.domain.activity.processing.events.TrackerSensorController)scope.getInstance(com.torrodex.coach.domain.activity.processing.events.TrackerSensorController.class);
    Object param4 = (com.torrodex.coach.domain.boundaries.DCPreferredSensor)scope.getInstance(com.torrodex.coach.domain.boundaries.DCPreferredSensor.class);
    Object param5 = (com.torrodex.coach.domain.gateways.VibratorController)scope.getInstance(com.torrodex.coach.domain.gateways.VibratorController.class);
    // The autopause processor comes from the same scope; the facade starts and stops it and
    // forwards its errors.
    Object param6 = (com.torrodex.coach.domain.activity.processing.facade.ActivityAutoPauseProcessor)scope.getInstance(com.torrodex.coach.domain.activity.processing.facade.ActivityAutoPauseProcessor.class);
    Object param7 = (com.torrodex.coach.domain.activity.processing.measure.MeasureBundleSelector)scope.getInstance(com.torrodex.coach.domain.activity.processing.measure.MeasureBundleSelector.class);
    Object param8 = (com.torrodex.coach.domain.interactors.LiveLocationSourceImplementation)scope.getInstance(com.torrodex.coach.domain.interactors.LiveLocationSourceImplementation.class);
    // The facade uses the logging gateway only to build its HR reconnect watcher.
    Object param9 = (com.torrodex.coach.domain.gateways.BleLoggingGatewayApi)scope.getInstance(com.torrodex.coach.domain.gateways.BleLoggingGatewayApi.class);
    // Looked up under the ActivityProcessorThread name, the same key used for the autopause
    // processor's scheduler, so both classes receive the scheduler bound to that name.
    Object param10 = (io.reactivex.Scheduler)scope.getInstance(io.reactivex.Scheduler.class, "com.torrodex.coach.domain.di.qualifier.ActivityProcessorThread");
    // Argument positions follow the constructor: the vibrator controller sits fifth, between the
    // preferred sensor and the autopause processor, matching the parameter list rather than the
    // order in which the fields are assigned.
    return new com.torrodex.coach.domain.activity.processing.facade.ActivityTrackerFacade(
        (com.torrodex.coach.domain.tracking.DCTracker) param1,
        (com.torrodex.coach.domain.activity.processing.measure.MeasureProvider) param2,
        (com.torrodex.coach.domain.activity.processing.events.TrackerSensorController) param3,
        (com.torrodex.coach.domain.boundaries.DCPreferredSensor) param4,
        (com.torrodex.coach.domain.gateways.VibratorController) param5,
        (com.torrodex.coach.domain.activity.processing.facade.ActivityAutoPauseProcessor) param6,
        (com.torrodex.coach.domain.activity.processing.measure.MeasureBundleSelector) param7,
        (com.torrodex.coach.domain.interactors.LiveLocationSourceImplementation) param8,
        (com.torrodex.coach.domain.gateways.BleLoggingGatewayApi) param9,
        (io.reactivex.Scheduler) param10
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
