/*
 * Stores one planned session in flat form: its date as start-of-day epoch milliseconds, its link
 * to a plan through programId, and an index that orders sessions when they are read back.
 */
package com.torrodex.coach.articles.coaching7

import com.torrodex.coach.articles.programplan.SessionStatus
import org.joda.time.DateTime

internal data class DBProgramPlanEntry(
        val programId: String,
        val sessionId: String,
        val token: String?,
        val index: Int,
        val date: Long,
        val status: SessionStatus,
        val completionDate: DateTime?
) {

    companion object
}
