/*
 * Contract for fetching recent program ids as a Single, chosen by AuthState.
 */
package com.torrodex.coach.articles.recentitems

import io.reactivex.Single
import com.torrodex.coach.domain.user.AuthState

interface RecentProgramsProvider {
    fun getRecentPrograms(state: AuthState): Single<List<String>>
}
