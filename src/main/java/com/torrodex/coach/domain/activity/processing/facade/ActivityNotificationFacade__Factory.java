/*
 * Toothpick factory that builds an ActivityNotificationFacade by resolving its eleven dependencies
 * from the given scope and passing them to its constructor. Ten are looked up by type alone, while
 * the scheduler is looked up under the ActivityProcessorThread name, the same named binding the
 * other processors in this package receive. The factory keeps no state, and its flag methods
 * report no scope, singleton or releasable annotation.
 */
package com.torrodex.coach.domain.activity.processing.facade;

import toothpick.Factory;
import toothpick.Scope;

public final class ActivityNotificationFacade__Factory implements Factory<ActivityNotificationFacade> {
  @Override
  @SuppressWarnings("unchecked")
  public ActivityNotificationFacade createInstance(Scope scope) {
    // getTargetScope returns its argument, so every lookup below happens in whatever scope the
    // injector passed in.
    scope = getTargetScope(scope);
    // Each value is cast to its type at lookup and again at the constructor call; the local Object
    // type only holds it in between.
    Object param1 = (com.torrodex.coach.domain.activity.processing.events.ActivityInitialCountdownSource)scope.getInstance(com.torrodex.coach.domain.activity.processing.events.ActivityInitialCountdownSource.class);
    Object param2 = (com.torrodex.coach.domain.gateways.VibratorController)scope.getInstance(com.torrodex.coach.domain.gateways.VibratorController.class);
    Object param3 = (com.torrodex.coach.domain.entities.vocal.VocalFeedbackController)scope.getInstance(com.torrodex.coach.domain.entities.vocal.VocalFeedbackController.class);
    Object param4 = (com.torrodex.coach.domain.gateways.VocalSettingsSaver)scope.getInstance(com.torrodex.coach.domain.gateways.VocalSettingsSaver.class);
    Object param5 = (com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingTitleSource)scope.getInstance(com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingTitleSource.class);
    Object param6 = (com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingAlertSource)scope.getInstance(com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingAlertSource.class);
    Object param7 = (com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingVocalMessagesSource)scope.getInstance(com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingVocalMessagesSource.class);
    Object param8 = (com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingEventSource)scope.getInstance(com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingEventSource.class);
    Object param9 = (com.torrodex.coach.domain.activity.processing.events.TrackerSensorController)scope.getInstance(com.torrodex.coach.domain.activity.processing.events.TrackerSensorController.class);
    Object param10 = (com.torrodex.coach.domain.activity.processing.facade.RecurrentVocalFeedbackSource)scope.getInstance(com.torrodex.coach.domain.activity.processing.facade.RecurrentVocalFeedbackSource.class);
    // The name string must match the qualifier used when the scheduler was bound, because a named
    // binding is a separate key from an unnamed Scheduler.
    Object param11 = (io.reactivex.Scheduler)scope.getInstance(io.reactivex.Scheduler.class, "com.torrodex.coach.domain.di.qualifier.ActivityProcessorThread");
    // Arguments follow the constructor's parameter order one to one; if that constructor changes,
    // this call and the lookups above must change with it.
    return new com.torrodex.coach.domain.activity.processing.facade.ActivityNotificationFacade(
        (com.torrodex.coach.domain.activity.processing.events.ActivityInitialCountdownSource) param1,
        (com.torrodex.coach.domain.gateways.VibratorController) param2,
        (com.torrodex.coach.domain.entities.vocal.VocalFeedbackController) param3,
        (com.torrodex.coach.domain.gateways.VocalSettingsSaver) param4,
        (com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingTitleSource) param5,
        (com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingAlertSource) param6,
        (com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingVocalMessagesSource) param7,
        (com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingEventSource) param8,
        (com.torrodex.coach.domain.activity.processing.events.TrackerSensorController) param9,
        (com.torrodex.coach.domain.activity.processing.facade.RecurrentVocalFeedbackSource) param10,
        (io.reactivex.Scheduler) param11
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags return false: instances are not tied to a scope annotation and are not marked
   * singleton or releasable, either on the class or on a provider.
   */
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
