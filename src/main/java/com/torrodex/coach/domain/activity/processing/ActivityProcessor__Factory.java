/*
 * Builds an ActivityProcessor for the Toothpick injector. createInstance pulls each of its twelve
 * collaborators out of the given scope and hands them to the constructor. The other overrides
 * declare that the type carries no scope, singleton or releasable marking. The scheduler is the
 * only dependency that is looked up by a name as well as by its type.
 */
package com.torrodex.coach.domain.activity.processing;

import com.torrodex.coach.domain.activity.processing.coaching.CoachedActivityProcessor;
import com.torrodex.coach.domain.activity.processing.facade.ActivityAutoPauseProcessor;
import com.torrodex.coach.domain.activity.processing.facade.ActivityNotificationFacade;
import com.torrodex.coach.domain.activity.processing.facade.ActivityTrackerFacade;
import com.torrodex.coach.domain.boundaries.DCPreferredSensor;
import com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi;
import com.torrodex.coach.domain.boundaries.SelectedSportProvider;
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi;
import com.torrodex.coach.domain.interactors.GpxSessionInteractor;
import com.torrodex.coach.domain.interactors.SingleActivityInteractor;

import io.reactivex.Scheduler;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "rawtypes",
        "unchecked",
})
public final class ActivityProcessor__Factory implements Factory<ActivityProcessor> {
  @Override
  public ActivityProcessor createInstance(Scope scope) {
    // The target scope is the scope passed in, unchanged, so every dependency below is resolved
    // from the caller's scope.
    scope = getTargetScope(scope);
    ActivityProcessorStateKeeper activityProcessorStateKeeper = scope.getInstance(ActivityProcessorStateKeeper.class);
    SelectedSportProvider selectedSportProvider = scope.getInstance(SelectedSportProvider.class);
    SportResourcesGatewayApi sportResourcesGateway = scope.getInstance(SportResourcesGatewayApi.class);
    ActivityTrackerFacade activityTrackerFacade = scope.getInstance(ActivityTrackerFacade.class);
    ActivityNotificationFacade activityNotificationFacade = scope.getInstance(ActivityNotificationFacade.class);
    GpxSessionInteractor gpxSessionInteractor = scope.getInstance(GpxSessionInteractor.class);
    SingleActivityInteractor singleActivityInteractor = scope.getInstance(SingleActivityInteractor.class);
    LocalActivityRepositoryApi localActivityRepository = scope.getInstance(LocalActivityRepositoryApi.class);
    // The coached processor is itself resolved from the scope, so its own collaborators are
    // injected there too rather than built here.
    CoachedActivityProcessor coachedActivityProcessor = scope.getInstance(CoachedActivityProcessor.class);
    // The name is the fully qualified name of the ActivityProcessorThread qualifier annotation,
    // which the coached processor also uses for its scheduler. Moving or renaming that annotation
    // breaks this string lookup.
    Scheduler processingScheduler = scope.getInstance(Scheduler.class, "com.torrodex.coach.domain.di.qualifier.ActivityProcessorThread");
    ActivityAutoPauseProcessor activityAutoPauseProcessor = scope.getInstance(ActivityAutoPauseProcessor.class);
    DCPreferredSensor preferredSensor = scope.getInstance(DCPreferredSensor.class);
    // Arguments are passed by position, so their order must follow the ActivityProcessor
    // constructor's parameter list exactly.
    return new ActivityProcessor(activityProcessorStateKeeper, selectedSportProvider, sportResourcesGateway, activityTrackerFacade, activityNotificationFacade, gpxSessionInteractor, singleActivityInteractor, localActivityRepository, coachedActivityProcessor, processingScheduler, activityAutoPauseProcessor, preferredSensor);
  }

  // Returning the given scope means the instance is not pinned to any particular scope.
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  // All five flags return false, so nothing on the type asks the injector to cache the instance or
  // release it later.
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
