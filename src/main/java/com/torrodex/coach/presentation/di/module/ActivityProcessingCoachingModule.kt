/*
 * Wires the coaching stage of activity processing for Toothpick. Each processor's concrete class
 * is bound as one instance per scope. Its processor-side and source-side interfaces are both
 * routed to that class's nested Provider, so a consumer asking for MilestoneProcessorApi or
 * CoachingMilestoneSource receives whatever MilestoneProcessor.Provider returns. The two state and
 * content savers expose only a gateway interface. The loader, the skippable source and
 * CoachedActivityProcessor are bound by class alone. Bindings are keyed by type, so their order
 * inside init does not decide resolution.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.data.local.coaching.coachingActivity.content.CoachingActivityContentDbSaver
import com.torrodex.coach.data.local.coaching.coachingActivity.state.CoachingActivityStatePreferenceSaver
import com.torrodex.coach.domain.activity.processing.coaching.CoachedActivityProcessor
import com.torrodex.coach.domain.activity.processing.coaching.alerts.CoachingAlertProcessor
import com.torrodex.coach.domain.activity.processing.coaching.alerts.CoachingAlertProcessorApi
import com.torrodex.coach.domain.activity.processing.coaching.events.EventProcessor
import com.torrodex.coach.domain.activity.processing.coaching.events.EventProcessorImplementation
import com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader
import com.torrodex.coach.domain.activity.processing.coaching.milestone.MilestoneProcessor
import com.torrodex.coach.domain.activity.processing.coaching.milestone.MilestoneProcessorApi
import com.torrodex.coach.domain.activity.processing.coaching.sessionEnd.CoachingSessionEndProcessor
import com.torrodex.coach.domain.activity.processing.coaching.sessionEnd.CoachingSessionEndProcessorImplementation
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingAlertSource
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingEventSource
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingMilestoneSource
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingSessionEndSource
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingTargetZoneSource
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingTitleSource
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingVocalMessagesSource
import com.torrodex.coach.domain.activity.processing.coaching.sources.TotalValueSource
import com.torrodex.coach.domain.activity.processing.coaching.targetZone.TargetZoneProcessor
import com.torrodex.coach.domain.activity.processing.coaching.targetZone.TargetZoneProcessorApi
import com.torrodex.coach.domain.activity.processing.coaching.title.TitleProcessor
import com.torrodex.coach.domain.activity.processing.coaching.title.TitleProcessorImplementation
import com.torrodex.coach.domain.activity.processing.coaching.total.TotalValueProcessor
import com.torrodex.coach.domain.activity.processing.coaching.total.TotalValueProcessorImplementation
import com.torrodex.coach.domain.activity.processing.coaching.vocal.CoachingVocalMessagesProcessor
import com.torrodex.coach.domain.activity.processing.coaching.vocal.CoachingVocalMessagesSourceImplementation
import com.torrodex.coach.domain.gateways.CoachedActivityContentSaver
import com.torrodex.coach.domain.gateways.CoachedActivityStateSaver
import com.torrodex.coach.domain.realEntities.dashboard.ActivitySkippableSource
import toothpick.config.Module

class ActivityProcessingCoachingModule : Module() {
    init {
        // singleton() keeps one MilestoneProcessor per scope. The two interface bindings below
        // carry no singleton flag, so the Provider's get() decides what object each injection
        // receives.
        bind(MilestoneProcessor::class.java).singleton()
        bind(MilestoneProcessorApi::class.java).toProvider(MilestoneProcessor.Provider::class.java)
        bind(CoachingMilestoneSource::class.java).toProvider(MilestoneProcessor.Provider::class.java)

        // Same pairing as the milestone group: an Api interface and a Source interface, both
        // resolved through CoachingAlertProcessor.Provider.
        bind(CoachingAlertProcessor::class.java).singleton()
        bind(CoachingAlertProcessorApi::class.java).toProvider(CoachingAlertProcessor.Provider::class.java)
        bind(CoachingAlertSource::class.java).toProvider(CoachingAlertProcessor.Provider::class.java)

        // Although the class is named as a source implementation, its Provider also answers
        // injections of CoachingVocalMessagesProcessor.
        bind(CoachingVocalMessagesSourceImplementation::class.java).singleton()
        bind(CoachingVocalMessagesSource::class.java).toProvider(CoachingVocalMessagesSourceImplementation.Provider::class.java)
        bind(CoachingVocalMessagesProcessor::class.java).toProvider(CoachingVocalMessagesSourceImplementation.Provider::class.java)

        // Bound by concrete class only, so injectors must request CoachedActivityLoader itself; no
        // interface maps to it here.
        bind(CoachedActivityLoader::class.java).singleton()

        // Activity state and content each get one persisting class per scope. The domain reaches
        // them only through the CoachedActivityStateSaver and CoachedActivityContentSaver
        // gateways.
        bind(CoachingActivityStatePreferenceSaver::class.java).singleton()
        bind(CoachedActivityStateSaver::class.java).toProvider(CoachingActivityStatePreferenceSaver.Provider::class.java)

        bind(CoachingActivityContentDbSaver::class.java).singleton()
        bind(CoachedActivityContentSaver::class.java).toProvider(CoachingActivityContentDbSaver.Provider::class.java)

        // The event, target-zone, title and total-value processors use the same three-binding
        // shape: a scoped implementation, plus processor and source interfaces served by one
        // Provider.
        bind(EventProcessorImplementation::class.java).singleton()
        bind(EventProcessor::class.java).toProvider(EventProcessorImplementation.Provider::class.java)
        bind(CoachingEventSource::class.java).toProvider(EventProcessorImplementation.Provider::class.java)

        bind(TargetZoneProcessor::class.java).singleton()
        bind(TargetZoneProcessorApi::class.java).toProvider(TargetZoneProcessor.Provider::class.java)
        bind(CoachingTargetZoneSource::class.java).toProvider(TargetZoneProcessor.Provider::class.java)

        bind(TitleProcessorImplementation::class.java).singleton()
        bind(TitleProcessor::class.java).toProvider(TitleProcessorImplementation.Provider::class.java)
        bind(CoachingTitleSource::class.java).toProvider(TitleProcessorImplementation.Provider::class.java)

        bind(TotalValueProcessorImplementation::class.java).singleton()
        bind(TotalValueProcessor::class.java).toProvider(TotalValueProcessorImplementation.Provider::class.java)
        bind(TotalValueSource::class.java).toProvider(TotalValueProcessorImplementation.Provider::class.java)

        // Session end uses the same shape, so changing
        // CoachingSessionEndProcessorImplementation.Provider changes what both processor and
        // source consumers receive.
        bind(CoachingSessionEndProcessorImplementation::class.java).singleton()
        bind(CoachingSessionEndProcessor::class.java)
                .toProvider(CoachingSessionEndProcessorImplementation.Provider::class.java)
        bind(CoachingSessionEndSource::class.java)
                .toProvider(CoachingSessionEndProcessorImplementation.Provider::class.java)

        // ActivitySkippableSource comes from the dashboard entity package yet is scoped here, so
        // all coaching components in this scope share one instance.
        bind(ActivitySkippableSource::class.java).singleton()

        // Bound last, but resolved by type on request like every binding here, so it can depend on
        // any binding above.
        bind(CoachedActivityProcessor::class.java).singleton()
    }
}
