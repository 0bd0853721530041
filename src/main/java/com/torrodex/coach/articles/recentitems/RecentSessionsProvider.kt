/*
 * Contract for fetching recent session ids as a Single, chosen by AuthState.
 */
package com.torrodex.coach.articles.recentitems

import io.reactivex.Single
import com.torrodex.coach.domain.user.AuthState

interface RecentSessionsProvider {
    fun getRecentSessions(state: AuthState): Single<List<String>>
}
