package com.torrodex.coach.articles.recentitems

import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.articles.s21.b0

/**
 * Implementations choose the source from the role and return session model ids.
 */
interface RecentSessionsProvider {
    fun getRecentSessions(state: AuthState): b0<List<String>>
}
