/*
 * Records session ends in a BehaviorSubject and exposes them as recommendations while dropping
 * resets. resetSession() pushes EMPTY and endSession() pushes a REAL end. New subscribers receive
 * the current value unless it is EMPTY.
 */
package com.torrodex.coach.articles.sessionend

import com.torrodex.coach.articles.sources.RecommendationSource
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

internal class SessionEndSource : SessionEndControl, RecommendationSource {

    /**
     * Subject that observes session ends, blank session ends are filtered out later
     * in order to ignore them
     */
    private val sessionEnds = io.reactivex.subjects.BehaviorSubject.create<CoachingSessionEndData>()

    override fun resetSession() = sessionEnds.onNext(CoachingSessionEndData.EMPTY)

    override fun endSession(canContinue: Boolean) =
            sessionEnds.onNext(CoachingSessionEndData(canContinue))

    /**
     * A subscriber that falls behind gets only the newest pending end, because
     * BackpressureStrategy.LATEST drops older ones.
     */
    override val recommendations: Flowable<CoachingSessionEndData>
        get() = sessionEnds.toFlowable(BackpressureStrategy.LATEST)
                .filter { coachingSessionEndData -> coachingSessionEndData !== CoachingSessionEndData.EMPTY }
                .hide()

}
