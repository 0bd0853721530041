/*
 * Represents one scheduled session in a program plan. Each change returns a copy, and the
 * status-related copies keep completionDate only while the status is DONE.
 */
package com.torrodex.coach.articles.programplan

import com.torrodex.coach.articles.session2.SessionData
import org.joda.time.DateTime
import org.joda.time.LocalDate

data class ProgramPlanEntry(
        val sessionIndex: Int,
        val sessionId: String,
        val token: String?,
        val sessionDate: LocalDate,
        val status: SessionStatus,
        val completionDate: DateTime?
) {
    fun withDate(date: LocalDate) = copy(sessionDate = date)

    fun withStatus(status: SessionStatus, completionDate: DateTime?) = copy(
            status = status,
            completionDate = when(status) {
                // Only DONE keeps a completion date, so resetting or skipping a session clears it.
                SessionStatus.NOT_DONE, SessionStatus.SKIPPED -> null
                SessionStatus.DONE -> completionDate
            })

    fun withToken(token: String) = copy(token = token)

    fun withSessionData(sessionData: SessionData) = copy(
            token = sessionData.token,
            completionDate = when(status) {
                SessionStatus.NOT_DONE, SessionStatus.SKIPPED -> null
                // An existing completion date takes priority over the one from sessionData.
                SessionStatus.DONE -> completionDate ?: sessionData.completionDate
            })

    val hasNoToken get() = token == null

}
