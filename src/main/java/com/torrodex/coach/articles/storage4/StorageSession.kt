/*
 * Holds one session's id, index, date and status; toString prints it as UserStorageProgramSession,
 * and the other data-class members stay generated.
 */
package com.torrodex.coach.articles.storage4

import com.torrodex.coach.articles.programplan.SessionStatus
import org.joda.time.LocalDate

data class StorageSession(val sessionId: String,
                          val sessionIndex: Int,
                          val sessionDate: LocalDate,
                          val status: SessionStatus) {
    override fun toString() = "UserStorageProgramSession(sessionId=$sessionId, sessionIndex=$sessionIndex, sessionDate=$sessionDate, status=$status)"
}
