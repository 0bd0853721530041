/*
 * Holds one planned session of a program and changes it only through copy helpers, which keep
 * completionDate in line with status: it is kept or filled when DONE and cleared otherwise.
 */
package com.torrodex.coach.domain.entities.coaching.program.plan

import com.torrodex.coach.domain.entities.coaching.program.history.SessionData

import org.joda.time.DateTime
import org.joda.time.LocalDate

data class ProgramPlanEntry(
    val sessionIndex: Int,
    val sessionId: String,
    val token: String?,
    val sessionDate: LocalDate,
    val status: ProgramSessionStatus,
    val completionDate: DateTime?
) {
    fun copyWithNewToken(token: String): ProgramPlanEntry =
        copy(token = token)

    /**
     * With DONE and no completionDate given, the current time is stamped; NOT_DONE or SKIPPED
     * always clears it.
     */
    fun copyWithNewStatus(status: ProgramSessionStatus, completionDate: DateTime? = null): ProgramPlanEntry =
        copy(
            status = status,
            completionDate = when (status) {
                ProgramSessionStatus.DONE -> completionDate ?: DateTime.now()
                ProgramSessionStatus.NOT_DONE,
                ProgramSessionStatus.SKIPPED -> null
            }
        )

    fun copyWithNewSessionDate(date: LocalDate): ProgramPlanEntry =
        copy(sessionDate = date)

    /**
     * Always takes sessionData's token but keeps this entry's status: a DONE entry keeps its own
     * completionDate and falls back to sessionData's.
     */
    fun copyWithSessionNewData(sessionData: SessionData): ProgramPlanEntry =
        copy(
            token = sessionData.token,
            completionDate = when (status) {
                ProgramSessionStatus.DONE -> completionDate ?: sessionData.completionDate
                ProgramSessionStatus.NOT_DONE,
                ProgramSessionStatus.SKIPPED -> null
            }
        )

    /**
     * True while there is no token, or while the entry is DONE with no completionDate.
     */
    fun isNotSynchronized(): Boolean =
        token == null ||
                (status == ProgramSessionStatus.DONE && completionDate == null)
}
