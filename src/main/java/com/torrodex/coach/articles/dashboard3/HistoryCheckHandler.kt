/*
 * Receives whether history exists and passes it to the presenter's handleHistory, together with
 * the sport key and session data captured at construction and the user's isActive value, which is
 * read at the moment of invocation.
 */
package com.torrodex.coach.articles.dashboard3

import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.entities.coaching.program.history.SessionData
import com.torrodex.coach.articles.sportkey.SportItemFactory

private class HistoryCheckHandler(
    private val dashboard: DashboardMainPresenter,
    private val sportKey: SportItemFactory,
    private val sessionData: SessionData,
    private val userProfile: DCUser
) : (Boolean) -> Unit {
    override fun invoke(hasHistory: Boolean) =
        dashboard.handleHistory(sportKey, sessionData, userProfile.isActive, hasHistory)
}
