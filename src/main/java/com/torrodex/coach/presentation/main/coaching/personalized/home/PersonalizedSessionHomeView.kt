/*
 * Home-screen view contract: the presenter only pushes the list of stored sessions.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.home

import com.torrodex.coach.presentation.common.base.BaseView

interface PersonalizedSessionHomeView : BaseView {
    fun showStoredSessions(sessions: List<StoredSession>)
}
