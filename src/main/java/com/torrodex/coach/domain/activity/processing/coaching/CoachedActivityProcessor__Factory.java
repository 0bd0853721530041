/*
 * Builds a CoachedActivityProcessor for the Toothpick injector by resolving its fifteen
 * constructor arguments from the given scope and then calling the constructor. The overrides below
 * declare no scope, singleton or releasable marking for the type. The processing scheduler is the
 * one dependency fetched by name.
 */
package com.torrodex.coach.domain.activity.processing.coaching;

import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper;
import com.torrodex.coach.domain.activity.processing.coaching.alerts.CoachingAlertProcessor;
import com.torrodex.coach.domain.activity.processing.coaching.events.EventProcessorImplementation;
import com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader;
import com.torrodex.coach.domain.activity.processing.coaching.milestone.MilestoneProcessorApi;
import com.torrodex.coach.domain.activity.processing.coaching.sessionEnd.CoachingSessionEndProcessor;
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingMilestoneSource;
import com.torrodex.coach.domain.activity.processing.coaching.targetZone.TargetZoneProcessorApi;
import com.torrodex.coach.domain.activity.processing.coaching.title.TitleProcessor;
import com.torrodex.coach.domain.activity.processing.coaching.total.TotalValueProcessor;
import com.torrodex.coach.domain.activity.processing.coaching.vocal.CoachingVocalMessagesProcessor;
import com.torrodex.coach.domain.boundaries.CoachingPhaseSportProvider;
import com.torrodex.coach.domain.boundaries.SportsListFetcher;
import com.torrodex.coach.domain.realEntities.dashboard.ActivitySkippableSource;

import io.reactivex.Scheduler;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "rawtypes",
        "unchecked",
})
public final class CoachedActivityProcessor__Factory implements Factory<CoachedActivityProcessor> {
  @Override
  public CoachedActivityProcessor createInstance(Scope scope) {
    // The scope passed in is used unchanged, so each argument is resolved from the caller's scope.
    scope = getTargetScope(scope);
    ActivityProcessorStateKeeper activityProcessorStateKeeper = scope.getInstance(ActivityProcessorStateKeeper.class);
    CoachingSessionEndProcessor coachingSessionEndProcessor = scope.getInstance(CoachingSessionEndProcessor.class);
    CoachedActivityLoader coachedActivityLoader = scope.getInstance(CoachedActivityLoader.class);
    MilestoneProcessorApi milestoneProcessorApi = scope.getInstance(MilestoneProcessorApi.class);
    TotalValueProcessor totalValueProcessor = scope.getInstance(TotalValueProcessor.class);
    // The event processor is requested by its concrete class, while the milestone and target-zone
    // processors are requested through their Api types. Each request matches the declared type of
    // the corresponding constructor parameter.
    EventProcessorImplementation eventProcessorImplementation = scope.getInstance(EventProcessorImplementation.class);
    TargetZoneProcessorApi targetZoneProcessorApi = scope.getInstance(TargetZoneProcessorApi.class);
    CoachingMilestoneSource coachingMilestoneSource = scope.getInstance(CoachingMilestoneSource.class);
    ActivitySkippableSource activitySkippableSource = scope.getInstance(ActivitySkippableSource.class);
    TitleProcessor titleProcessor = scope.getInstance(TitleProcessor.class);
    CoachingVocalMessagesProcessor coachingVocalMessagesProcessor = scope.getInstance(CoachingVocalMessagesProcessor.class);
    CoachingAlertProcessor coachingAlertProcessor = scope.getInstance(CoachingAlertProcessor.class);
    SportsListFetcher sportsListFetcher = scope.getInstance(SportsListFetcher.class);
    CoachingPhaseSportProvider coachingPhaseSportProvider = scope.getInstance(CoachingPhaseSportProvider.class);
    // The name matches the ActivityProcessorThread qualifier on the constructor's scheduler
    // parameter. ActivityProcessor's factory requests the same name, so both processors ask for
    // the same binding. The constructor creates its single worker from this scheduler.
    Scheduler processingScheduler = scope.getInstance(Scheduler.class, "com.torrodex.coach.domain.di.qualifier.ActivityProcessorThread");
    // Arguments go by position and follow the constructor's parameter order, not the order of the
    // fields. For example, the event processor comes sixth, before the target-zone processor, and
    // the scheduler comes last.
    return new CoachedActivityProcessor(activityProcessorStateKeeper, coachingSessionEndProcessor, coachedActivityLoader, milestoneProcessorApi, totalValueProcessor, eventProcessorImplementation, targetZoneProcessorApi, coachingMilestoneSource, activitySkippableSource, titleProcessor, coachingVocalMessagesProcessor, coachingAlertProcessor, sportsListFetcher, coachingPhaseSportProvider, processingScheduler);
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
