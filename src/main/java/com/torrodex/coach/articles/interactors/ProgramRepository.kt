package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.program.Program
import com.torrodex.coach.articles.program.SessionSlot
import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.programplan.SessionStatus
import com.torrodex.coach.articles.s21.b0

/**
 * Program queries; every session call needs both the program id and the session id.
 */
interface ProgramRepository {
    fun isProgramEnabled(programId: String): b0<Boolean>

    fun getProgramSummary(programId: String): b0<Program>

    fun getSessionScore(programId: String, sessionId: String): b0<Int>

    fun getSessionDetails(programId: String, sessionId: String): b0<SessionSlot>

    /**
     * Answers synchronously, so it can be checked before starting any of the queries below.
     */
    fun isOffline(): Boolean

    fun getSessionProgress(programId: String, sessionId: String): b0<SessionStatus>

    /**
     * Callers state whether this session is the last one, so the repository need not work it out.
     */
    fun completeSession(programId: String, sessionId: String, isLastSession: Boolean): b0<Boolean>

    fun getProgramStatus(programId: String): b0<ProgramPlan>

    fun isSessionLocked(programId: String, sessionId: String): b0<Boolean>

    fun reset()
}
