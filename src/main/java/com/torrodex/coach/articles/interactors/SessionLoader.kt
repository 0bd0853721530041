/*
 * Declares loading replan data for one session, identified by programId and sessionId, as a
 * Single.
 */
package com.torrodex.coach.articles.interactors

import io.reactivex.Single
import com.torrodex.coach.domain.entities.coaching.program.plan.SessionReplanData

interface SessionLoader {
    fun loadSession(programId: String, sessionId: String): Single<SessionReplanData>
}
