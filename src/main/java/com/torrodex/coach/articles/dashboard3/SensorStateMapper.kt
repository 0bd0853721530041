/*
 * Turns a pair of sport key and session data into a session-cancelled analytics event, adding the
 * heart-rate connection flag fixed at construction.
 */
package com.torrodex.coach.articles.dashboard3

import com.torrodex.coach.articles.analytics4.AnalyticsEvent
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.domain.entities.coaching.program.history.SessionData
import com.torrodex.coach.articles.sportkey.SportItemFactory

private class SensorStateMapper(
    private val hrSensorConnected: Boolean,
    private val dashboard: DashboardMainPresenter
) : (Pair<SportItemFactory, SessionData>) -> AnalyticsEvent {
    override fun invoke(it: Pair<SportItemFactory, SessionData>): AnalyticsEvent {
        val (sportKey, sessionData) = it
        // The coaching session is read from the presenter's sessionViewModel on each call, so the
        // event carries the session current at mapping time rather than when the mapper was built.
        return AnalyticsEvents.SessionEvents.sessionCancelled(
            sportKey,
            sessionData,
            hrSensorConnected,
            dashboard.sessionViewModel.coachingSession
        )
    }
}
