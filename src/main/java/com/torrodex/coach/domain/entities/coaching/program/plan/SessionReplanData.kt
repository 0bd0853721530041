/*
 * Holds the inputs for replanning one session: an availability interval, a start date, an initial
 * day, the session's index among totalSessions, and optional weekday arrays for the preceding and
 * following sessions. A data class would compare IntArray fields by reference, so equals and
 * hashCode are written by hand. Every field takes part in both, and the arrays go through
 * contentEquals and contentHashCode, so two instances with equal array contents are equal and hash
 * alike.
 */
package com.torrodex.coach.domain.entities.coaching.program.plan

import org.joda.time.Interval
import org.joda.time.LocalDate

data class SessionReplanData(val availabilityInterval: Interval,
                                  val startDate: LocalDate,
                                  val initialDay: Int,
                                  val sessionIndex: Int,
                                  val totalSessions: Int,
                                  val precedingSessionWeekDays: IntArray?,
                                  val followingSessionWeekDays: IntArray?) {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SessionReplanData

        if (availabilityInterval != other.availabilityInterval) return false
        if (startDate != other.startDate) return false
        if (initialDay != other.initialDay) return false
        if (sessionIndex != other.sessionIndex) return false
        if (totalSessions != other.totalSessions) return false
        // The nullable contentEquals treats two null arrays as equal and a null array against a
        // non-null one as unequal.
        if (!precedingSessionWeekDays.contentEquals(other.precedingSessionWeekDays)) return false
        if (!followingSessionWeekDays.contentEquals(other.followingSessionWeekDays)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = availabilityInterval.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + initialDay
        result = 31 * result + sessionIndex
        result = 31 * result + totalSessions
        // A null array hashes to 0, which matches the null handling in equals.
        result = 31 * result + precedingSessionWeekDays.contentHashCode()
        result = 31 * result + followingSessionWeekDays.contentHashCode()
        return result
    }
}
