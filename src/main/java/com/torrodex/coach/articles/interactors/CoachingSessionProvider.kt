/*
 * Looks up coaching data for an activity. It passes the activity's user session id and the
 * device's default locale to the session summary gateway and exposes the outcome as a Maybe.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.coaching3.CoachingData
import com.torrodex.coach.articles.contract.SessionSummarySource
import com.torrodex.coach.articles.contracts.CoachingDataSource
import io.reactivex.Single
import io.reactivex.Maybe
import java.util.Locale

class CoachingSessionProvider(private val coachingDataGateway: SessionSummarySource) : CoachingDataSource {

    /**
     * Locale.getDefault() is read on every call, so a locale change applies to the next fetch.
     */
    private fun fetchSession(userSessionId: String): Single<CoachingData> =
        coachingDataGateway.getSessionSummary(userSessionId, Locale.getDefault())

    override fun getCoachingData(activity: DCActivity): Maybe<CoachingData> {
        // An activity with no user session id gets Maybe.empty() without calling the gateway.
        return activity.getUserSessionId()?.let { userSessionId ->
            fetchSession(userSessionId).j0().H(Maybe.empty())
        } ?: Maybe.empty()
    }
}
