/*
 * Registers the general activity-processing graph with Toothpick. Processors, facades, event
 * sources and interactors are bound by their own classes, each as one instance per scope.
 * LiveLocationSource is the only interface, and it is reached through
 * LiveLocationSourceImplementation.Provider.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.activity.preprocessing.ActivityMetaPreProcessor
import com.torrodex.coach.domain.activity.processing.ActivityProcessor
import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper
import com.torrodex.coach.domain.activity.processing.events.ActivityInitialCountdownSource
import com.torrodex.coach.domain.activity.processing.events.TrackerSensorController
import com.torrodex.coach.domain.activity.processing.events.gps.GpsEventsSource
import com.torrodex.coach.domain.activity.processing.events.hr.HrEventsSource
import com.torrodex.coach.domain.activity.processing.facade.ActivityAutoPauseProcessor
import com.torrodex.coach.domain.activity.processing.facade.ActivityNotificationFacade
import com.torrodex.coach.domain.activity.processing.facade.ActivityTrackerFacade
import com.torrodex.coach.domain.activity.processing.facade.RecurrentVocalFeedbackSource
import com.torrodex.coach.domain.activity.processing.measure.MeasureBundleSelector
import com.torrodex.coach.domain.boundaries.LiveLocationSource
import com.torrodex.coach.domain.interactors.GpxSessionInteractor
import com.torrodex.coach.domain.interactors.LiveLocationSourceImplementation
import com.torrodex.coach.domain.interactors.ProgramPlanUpdateInteractor
import toothpick.config.Module

class ActivityProcessingModule : Module() {
    init {
        // Each class bound with singleton() is shared by all injectors in the scope. Any state
        // held inside these objects, for example in ActivityProcessorStateKeeper, is therefore
        // seen by every component injecting it.
        bind(ActivityProcessor::class.java).singleton()

        bind(ActivityProcessorStateKeeper::class.java).singleton()

        bind(ActivityMetaPreProcessor::class.java).singleton()

        bind(ActivityTrackerFacade::class.java).singleton()

        bind(ActivityNotificationFacade::class.java).singleton()

        bind(ActivityAutoPauseProcessor::class.java).singleton()

        bind(GpxSessionInteractor::class.java).singleton()

        // The GPS and heart-rate event sources are single per scope, so every subscriber injecting
        // them talks to the same source object.
        bind(GpsEventsSource::class.java).singleton()

        bind(HrEventsSource::class.java).singleton()

        bind(TrackerSensorController::class.java).singleton()

        bind(RecurrentVocalFeedbackSource::class.java).singleton()

        bind(LiveLocationSourceImplementation::class.java).singleton()
        // Unlike the coaching interface bindings, this provider binding adds singleton(). In
        // Toothpick that keeps one provider instance per scope, while its get() is still called
        // for each injection.
        bind(LiveLocationSource::class.java).toProvider(LiveLocationSourceImplementation.Provider::class.java).singleton()

        bind(MeasureBundleSelector::class.java).singleton()

        bind(ActivityInitialCountdownSource::class.java).singleton()

        bind(ProgramPlanUpdateInteractor::class.java).singleton()
    }
}
