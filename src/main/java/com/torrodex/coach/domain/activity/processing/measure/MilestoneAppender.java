/*
 * Appends an extra measure of the given metric to data bundles when the coaching phase changes or
 * the coaching session ends. The constructor builds a lazy chain that looks up the current
 * activity's sport. For an outdoor sport it merges phase changes with session-end events; for an
 * indoor sport it yields no events. apply pairs each bundle with the newest event and compares
 * that event with the one seen before through LapEvent.analyze to decide whether to append the
 * measure.
 */
package com.torrodex.coach.domain.activity.processing.measure;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper;
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingMilestoneSource;
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingSessionEndSource;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.coaching.activity.MilestoneValue;
import com.torrodex.coach.domain.entities.simple.SimpleMeasureBundle;
import com.torrodex.coach.domain.entities.sport.DCSport;
import com.torrodex.coach.domain.gateways.DCSportGatewayApi;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Single;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Publisher;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MilestoneAppender implements FlowableTransformer<SimpleMeasureBundle, SimpleMeasureBundle> {

    /**
     * Value given to the appended measure; bundles that get no lap do not carry this extra
     * measure.
     */
    private static final int SPECIAL_MEASURE_VALUE = 1;

    private static final Logger log = LoggerFactory.getLogger("MilestoneAppender");

    /**
     * Seed emitted before any real event so withLatestFrom can pair from the first bundle on;
     * apply recognises it by identity.
     */
    private static final PrimitiveWrapper<LapEvent> EMPTY = PrimitiveWrapper.empty();

    private final Metric metric;

    private final Flowable<PrimitiveWrapper<LapEvent>> milestones;

    MilestoneAppender(
            ActivityProcessorStateKeeper activityProcessorStateKeeper,
            DCSportGatewayApi sportGateway,
            CoachingMilestoneSource milestoneSource,
            CoachingSessionEndSource sessionEndSource,
            Metric metric) {
        this.metric = metric;

        // defer reads the activity only at subscription, so the state keeper must hold the
        // activity by then; the sport is fetched again for each subscription.
        this.milestones = Single.defer(() -> {
            int sportId = activityProcessorStateKeeper.getActivity().getSportId();
            return sportGateway.getSport(sportId);
        }).flatMapPublisher(sport -> observeMilestonesIfOutdoor(milestoneSource, sessionEndSource, sport));
    }

    /**
     * Combines each data bundle with the latest milestone event.
     * Appends a lap measure when the coaching phase changes or the session ends.
     *
     * @param fullDataFlowable source of the bundles
     * @return data bundles flowable with additional measures in.
     */
    @Override
    public Publisher<SimpleMeasureBundle> apply(Flowable<SimpleMeasureBundle> fullDataFlowable) {
        // Created on each apply call, so each transformed stream tracks its own previous event.
        // The seed has no milestone and is not finished, so the first real milestone gives
        // COACHING_FIRST_PHASE_FOUND__SKIP and no lap.
        AtomicReference<LapEvent> previousRef = new AtomicReference<>(new LapEvent(false));

        // Emits once per bundle, never on an event alone. When one event pairs with several
        // bundles, previousRef already holds it, so later pairs give NOTHING_CHANGED__SKIP, or
        // ALREADY_FINISHED__SKIP after a finish.
        return fullDataFlowable.withLatestFrom(milestones.startWith(EMPTY), (fullBundle, notBefore) -> {
            if (notBefore == EMPTY) {
                log.debug("Milestone Skipped");
                return fullBundle;
            }
            LapEvent current = notBefore.getValue();
            LapEvent previous = previousRef.getAndSet(current);
            Event event = previous.analyze(current);
            log.debug("Milestone result is {}", event);
            switch (event) {
                case COACHING_PHASE_CHANGED__LAP:
                case COACHING_FINISHED__LAP:
                    // Example: if the previous event had state index 2 and the current one has 3,
                    // the bundle gets one extra measure with the metric's id and value 1.
                    return fullBundle.concatWithMeasuresFrom(SimpleMeasureBundle.ofValue(metric.getId(), SPECIAL_MEASURE_VALUE));
                case ALREADY_FINISHED__SKIP:
                case NOTHING_CHANGED__SKIP:
                case COACHING_FIRST_PHASE_FOUND__SKIP:
                default:
                    return fullBundle;
            }
        });
    }

    private Flowable<PrimitiveWrapper<LapEvent>> observeMilestonesIfOutdoor(
            CoachingMilestoneSource milestoneSource,
            CoachingSessionEndSource sessionEndSource,
            DCSport sport) {

        // Only EMPTY ever reaches apply for an indoor sport, so every bundle passes through
        // unchanged.
        if (sport.isIndoor()) {
            return Flowable.empty();
        } else {
            // Consecutive milestone values with the same state index collapse into one, so only
            // phase changes become events.
            Flowable<LapEvent> milestoneSeparators =
                    milestoneSource.getMilestoneValues()
                            .distinctUntilChanged((first, second) -> first.getStateIndex() == second.getStateIndex())
                            .map(LapEvent::new);

            Flowable<LapEvent> finishEvents =
                    sessionEndSource.getCoachingSessionEndData()
                            .map(event -> new LapEvent(true));

            // Milestones stop at the first finish event, so no phase lap can follow a finish.
            // finishEvents is subscribed twice, once by takeUntil and once by merge.
            return Flowable.merge(
                    milestoneSeparators.takeUntil(finishEvents),
                    finishEvents
            ).map(PrimitiveWrapper::new);
        }
    }


    /**
     * A milestone event has a milestone and finished set to false; a finish event has no milestone
     * and finished set to true. The seed in apply uses the boolean constructor with false.
     */
    static class LapEvent {
        private final MilestoneValue milestone;
        private final boolean finished;

        LapEvent(MilestoneValue milestone) {
            this.milestone = milestone;
            this.finished = false;
        }

        LapEvent(boolean finished) {
            this.milestone = null;
            this.finished = finished;
        }

        /**
         * Called on the previous event with the current one as argument. For example, indices 1
         * then 2 give COACHING_PHASE_CHANGED__LAP, a milestone then a finish gives
         * COACHING_FINISHED__LAP, and two finishes give ALREADY_FINISHED__SKIP.
         */
        public Event analyze(LapEvent current) {

            if (milestone == null) { //previous event has no milestone
                if (current.milestone != null) { //current has one
                    // A finish followed by a milestone is logged as an error and skipped.
                    if (finished) {
                        log.error("Pst completion milestone event! Probably an error?");
                        return Event.ALREADY_FINISHED__SKIP;
                    } else {
                        return Event.COACHING_FIRST_PHASE_FOUND__SKIP;
                    }
                } else { //current has no milestone either
                    return Event.ALREADY_FINISHED__SKIP;
                }
            } else {
                if (current.milestone != null) { //current state is not finished
                    if (milestone.getStateIndex() != current.milestone.getStateIndex()) {
                        return Event.COACHING_PHASE_CHANGED__LAP;
                    } else {
                        return Event.NOTHING_CHANGED__SKIP;
                    }
                } else {
                    return Event.COACHING_FINISHED__LAP;
                }
            }
        }

    }

    /**
     * In apply, values ending in __LAP append the measure and values ending in __SKIP leave the
     * bundle unchanged.
     */
    enum Event {
        COACHING_FIRST_PHASE_FOUND__SKIP,
        COACHING_PHASE_CHANGED__LAP,
        COACHING_FINISHED__LAP,
        NOTHING_CHANGED__SKIP,
        ALREADY_FINISHED__SKIP
    }


}
