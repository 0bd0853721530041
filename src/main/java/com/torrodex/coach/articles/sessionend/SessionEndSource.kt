package com.torrodex.coach.articles.sessionend

import com.torrodex.coach.articles.sources.RecommendationSource
import com.torrodex.coach.articles.s21.a
import com.torrodex.coach.articles.s21.i

internal class SessionEndSource : SessionEndControl, RecommendationSource {

    /**
     * Subject that observes session ends, blank session ends are filtered out later
     * in order to ignore them
     */
    private val sessionEnds = com.torrodex.coach.articles.k41.a.D1<CoachingSessionEndData>()

    /**
     * Passes the shared EMPTY instance, which recommendations drops.
     */
    override fun resetSession() = sessionEnds.d(CoachingSessionEndData.EMPTY)

    /**
     * Type defaults to REAL, so only resets produce BLANK ends.
     */
    override fun endSession(canContinue: Boolean) =
            sessionEnds.d(CoachingSessionEndData(canContinue))

    /**
     * The predicate uses !==, so it is false only for the EMPTY instance itself; an equal BLANK
     * value built elsewhere still passes.
     */
    override val recommendations: i<CoachingSessionEndData>
        get() = sessionEnds.s1(a.LATEST)
                .d0 { coachingSessionEndData -> coachingSessionEndData !== CoachingSessionEndData.EMPTY }
                .t0()

}
