/*
 * Describes one week of a plan by its index, first weekday, weekdays and session positions.
 * IntArray compares by identity, so equals, hashCode and toString are written out to use the array
 * contents, and two weeks with equal values count as equal.
 */
package com.torrodex.coach.articles.programplan

class ProgramPlanWeek(val index: Int, val firstWeekDay: Int, val weekdays: IntArray, val sessionIndices: IntArray) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null, or an object of a different runtime class, is never equal.
        if (other?.javaClass != javaClass) return false

        other as ProgramPlanWeek

        if (index != other.index) return false
        if (firstWeekDay != other.firstWeekDay) return false
        if (!weekdays.contentEquals(other.weekdays)) return false
        if (!sessionIndices.contentEquals(other.sessionIndices)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = index
        result = 31 * result + firstWeekDay
        result = 31 * result + weekdays.contentHashCode()
        result = 31 * result + sessionIndices.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "ProgramPlanWeek(index=$index, firstWeekDay=$firstWeekDay, weekdays=${weekdays.contentToString()}, sessionIndices=${sessionIndices.contentToString()})"
    }
}
