package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.programplan.SessionReplanData
import io.reactivex.Single

/**
 * Loads replan data for one session, keyed by the program and session ids.
 */
interface SessionLoader {
    fun loadSession(programId: String, sessionId: String): Single<SessionReplanData>
}
