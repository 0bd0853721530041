/*
 * Holds the inputs for replanning a week: its capacity, the initial weekdays, an offset for
 * session indices, a widget start date and the sessions already finished that week. As with
 * SessionReplanData, equals and hashCode are written by hand so that the IntArray and Array fields
 * are compared and hashed by content. Every field feeds both methods, so equal instances always
 * get equal hashes.
 */
package com.torrodex.coach.domain.entities.coaching.program.plan

import org.joda.time.LocalDate

data class WeekReplanData(val weekCapacity: Int,
                                  val initialWeekDays: IntArray,
                                  val sessionIndexOffset: Int,
                                  val widgetStartDate: LocalDate,
                                  val finishedWeekSessions: Array<ProgramPlanEntry>) {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WeekReplanData

        if (weekCapacity != other.weekCapacity) return false
        if (!initialWeekDays.contentEquals(other.initialWeekDays)) return false
        if (sessionIndexOffset != other.sessionIndexOffset) return false
        if (widgetStartDate != other.widgetStartDate) return false
        // Compared element by element, so each ProgramPlanEntry is matched using its own equals.
        if (!finishedWeekSessions.contentEquals(other.finishedWeekSessions)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = weekCapacity
        result = 31 * result + initialWeekDays.contentHashCode()
        result = 31 * result + sessionIndexOffset
        result = 31 * result + widgetStartDate.hashCode()
        result = 31 * result + finishedWeekSessions.contentHashCode()
        return result
    }
}
