package com.torrodex.coach.articles.recentitems

import com.torrodex.coach.articles.auth.UserRole
import io.reactivex.Single

/**
 * Implementations choose the source from the role and return program model ids.
 */
interface RecentProgramsProvider {
    fun getRecentPrograms(state: UserRole): Single<List<String>>
}
