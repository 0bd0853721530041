package com.torrodex.coach.articles.repository

import com.torrodex.coach.articles.pn.ListingLimit
import com.torrodex.coach.articles.pn.UserSessionFilter
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.programs2.UserSession

interface SessionRepository {

    fun getUserSession(userSessionId: String): b0<UserSession>

    /**
     * Unlike getUserPrograms, limit and filter have no defaults, so callers must supply both.
     */
    fun getUserSessions(
        limit: ListingLimit,
        filter: UserSessionFilter,
    ): b0<List<UserSession>>

}
