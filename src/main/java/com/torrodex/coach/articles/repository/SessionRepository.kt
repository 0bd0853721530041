/*
 * Declares reactive reads of user sessions, either one by id or a list bounded by a limit and
 * filter.
 */
package com.torrodex.coach.articles.repository

import com.torrodex.coach.articles.pn.ListingLimit
import com.torrodex.coach.articles.pn.UserSessionFilter
import io.reactivex.Single
import com.torrodex.coach.articles.programs2.UserSession

interface SessionRepository {

    fun getUserSession(userSessionId: String): Single<UserSession>

    /**
     * Unlike the program listing, both limit and filter must be given.
     */
    fun getUserSessions(
        limit: ListingLimit,
        filter: UserSessionFilter,
    ): Single<List<UserSession>>

}
