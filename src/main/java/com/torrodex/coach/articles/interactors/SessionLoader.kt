package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.entities.coaching.program.plan.SessionReplanData
import com.torrodex.coach.articles.s21.b0

/**
 * Loads replan data for one session, keyed by the program and session ids.
 */
interface SessionLoader {
    fun loadSession(programId: String, sessionId: String): b0<SessionReplanData>
}
