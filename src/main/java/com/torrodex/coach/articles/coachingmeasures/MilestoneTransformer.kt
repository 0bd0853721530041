/*
 * Adds a LAP count of 1 to a measure bundle when the coaching program moves to a new phase or the
 * session ends. The current activity's sport is loaded at subscription; indoor sports get no
 * milestone states, while other sports turn ProgramPreviewSource phase changes and
 * RecommendationSource events into MilestoneState values wrapped in Maybe. apply() hands each
 * bundle with a wrapped state to a lambda that keeps the last state in an AtomicReference and lets
 * MilestoneState.compareWith, old against new, decide whether the bundle gets the LAP entry.
 */
package com.torrodex.coach.articles.coachingmeasures

import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper
import com.torrodex.coach.articles.coachingmeasures.MilestoneTransformer.MilestoneOutcome.*
import com.torrodex.coach.articles.contracts.SportRepository
import com.torrodex.coach.domain.entities.coaching.activity.MilestoneValue
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.model.SimpleMeasureBundle
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.FlowableTransformer
import com.torrodex.coach.articles.sources.ProgramPreviewSource
import com.torrodex.coach.articles.sources.RecommendationSource
import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.articles.support.lazyLogger
import org.reactivestreams.Publisher
import java.util.concurrent.atomic.AtomicReference

class MilestoneTransformer(
    state: ActivityProcessorStateKeeper,
    sportsDataRepository: SportRepository,
    milestones: ProgramPreviewSource,
    sessionEnd: RecommendationSource,
    private val metric: Metric
) : FlowableTransformer<SimpleMeasureBundle, SimpleMeasureBundle> {

    /**
     * Single.defer delays reading currentActivity until subscription, so the sport belongs to the
     * activity current at that moment, not at construction.
     */
    private val milestones = Single.defer { state.createSportSource(sportsDataRepository) }
        .G { buildMilestoneEvents(milestones, sessionEnd, it) }

    override fun apply(upstream: Flowable<SimpleMeasureBundle>): Publisher<SimpleMeasureBundle> {
        // One state holder per apply() call, starting as MilestoneState() with no milestone and
        // not finished, so the first phase seen gives COACHING_FIRST_PHASE_FOUND__SKIP and adds no
        // lap.
        val milestoneState = AtomicReference(MilestoneState())
        return upstream.H1(milestones.b1(EMPTY)) { measureBundle, newStateAsOptional ->
            when {
                // Matched by identity against the companion's EMPTY; the bundle passes unchanged
                // and the stored state is left as it was.
                newStateAsOptional === EMPTY -> {
                    logger.debug("Milestone Skipped")
                    measureBundle
                }
                else -> {
                    val newState = newStateAsOptional.value
                    // The new state is stored before comparing, so the next bundle is compared
                    // against it even when this one is skipped.
                    val oldState = milestoneState.getAndSet(newState)
                    val stateCompareResult = oldState.compareWith(newState)
                    logger.debug("Milestone result is {}", stateCompareResult)
                    // Trace: initial then phase A gives first phase, skip; A then A gives nothing
                    // changed; A then B gives a lap; B then finished gives a lap; finished then
                    // finished gives already finished.
                    when (stateCompareResult) {
                        NOTHING_CHANGED__SKIP, ALREADY_FINISHED__SKIP, COACHING_FIRST_PHASE_FOUND__SKIP -> {
                            measureBundle
                        }
                        COACHING_PHASE_CHANGED__LAP, COACHING_FINISHED__LAP -> {
                            measureBundle.merge(SimpleMeasureBundle.single(metric.code, 1))
                        }
                    }


                }
            }
        }
    }

    private fun ActivityProcessorStateKeeper.createSportSource(sportsDataRepository: SportRepository): SingleSource<Sport> {
        // Read once into a local so the null check and the sportId access see the same activity.
        val activity = currentActivity
        return when (activity) {
            // With no current activity, the sport comes from Single.Q() and the repository is not
            // queried.
            null -> Single.Q()
            else -> sportsDataRepository.getSport(activity.sportId)
        }
    }

    private fun buildMilestoneEvents(
        milestones: ProgramPreviewSource,
        endSession: RecommendationSource,
        sport: Sport
    ): Flowable<Maybe<MilestoneState>> {
        return if (sport.isIndoor) Flowable.empty<Maybe<MilestoneState>>()
        else {
            // The lambda treats two previews as alike when their phase is the same object,
            // compared by reference rather than equals().
            val milestoneEvents = milestones
                .programPreviews
                .L { t1, t2 -> t1.phase === t2.phase }
                .A0 { MilestoneState(it) }
            // Every recommendation maps to the finished state, with no milestone and finished
            // true; its content is not used.
            val sessionEnded = endSession.recommendations.A0 { MilestoneState(null, true) }
            // milestone events stop once the session has ended, followed by the end event itself
            Flowable.B0(milestoneEvents.r1(sessionEnded), sessionEnded).A0 { Maybe(it) }
        }
    }

    /**
     * compareWith is called on the older state with the newer one as argument.
     */
    class MilestoneState(private val milestone: MilestoneValue? = null,
                         private val finished: Boolean = false) {
        fun compareWith(other: MilestoneState): MilestoneOutcome {
            // Without a milestone, the receiver is either the initial or an ended state. If the
            // new state also has none, the result is ALREADY_FINISHED__SKIP either way, so an end
            // event arriving before any phase adds no lap.
            if (milestone == null) {
                return if (other.milestone != null) {
                    if (finished) { // a milestone arriving after the session has finished is unexpected
                        logger.error("Pst completion milestone event! Probably an error?")
                        ALREADY_FINISHED__SKIP
                    } else COACHING_FIRST_PHASE_FOUND__SKIP
                } else ALREADY_FINISHED__SKIP
            } else {
                // Phases are compared by reference, so equal but distinct phase objects count as a
                // change and add a lap.
                return if (other.milestone != null) {
                    if (milestone.phase !== other.milestone.phase) COACHING_PHASE_CHANGED__LAP
                    else NOTHING_CHANGED__SKIP
                } else COACHING_FINISHED__LAP
            }
        }
    }

    companion object {
        private val logger by lazyLogger()
        private val EMPTY = Maybe.empty<MilestoneState>()
    }

    /**
     * Outcomes ending in __LAP make apply() merge a LAP entry; those ending in __SKIP leave the
     * bundle unchanged.
     */
    enum class MilestoneOutcome {
        COACHING_FIRST_PHASE_FOUND__SKIP,
        COACHING_PHASE_CHANGED__LAP,
        COACHING_FINISHED__LAP,

        NOTHING_CHANGED__SKIP,
        ALREADY_FINISHED__SKIP
    }
}
