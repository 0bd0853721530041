/*
 * Declares program and session queries keyed by programId, most also by sessionId, each answered
 * once through a Single. isOffline and reset are the synchronous exceptions.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.articles.program.SessionSlot
import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.programplan.SessionStatus
import io.reactivex.Single

interface ProgramRepository {
    fun isProgramEnabled(programId: String): Single<Boolean>

    fun getProgramSummary(programId: String): Single<Program>

    fun getSessionScore(programId: String, sessionId: String): Single<Int>

    fun getSessionDetails(programId: String, sessionId: String): Single<SessionSlot>

    fun isOffline(): Boolean

    fun getSessionProgress(programId: String, sessionId: String): Single<SessionStatus>

    /**
     * Takes isLastSession from the caller along with both ids, and answers once with a Boolean.
     */
    fun completeSession(programId: String, sessionId: String, isLastSession: Boolean): Single<Boolean>

    fun getProgramStatus(programId: String): Single<ProgramPlan>

    fun isSessionLocked(programId: String, sessionId: String): Single<Boolean>

    fun reset()
}
