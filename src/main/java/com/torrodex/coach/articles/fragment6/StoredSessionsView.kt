/*
 * Screen contract through which the view model shows the formatted session list.
 */
package com.torrodex.coach.articles.fragment6

import com.torrodex.coach.articles.mvp.ScreenView

interface StoredSessionsView : ScreenView {

    fun showStoredSessions(sessions: List<StoredSession>)
}
