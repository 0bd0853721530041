/*
 * Carries the inputs for replanning one session: its index, the session count, the preceding and
 * following day arrays and a start date. The data-class default would compare the IntArray fields
 * by reference, so equality and hashing are written out by hand.
 */
package com.torrodex.coach.presentation.main.coaching.plan.session

import org.joda.time.LocalDate

data class ReplanItem(
    val humanSessionIndex: Int,
    val sessionCount: Int,
    val precedingDays: IntArray,
    val followingDays: IntArray,
    val startDate: LocalDate
) {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or a value of another runtime class is never equal, so subclasses do not match
        // this class.
        if (javaClass != other?.javaClass) return false

        other as ReplanItem

        if (humanSessionIndex != other.humanSessionIndex) return false
        if (sessionCount != other.sessionCount) return false
        if (!precedingDays.contentEquals(other.precedingDays)) return false
        if (!followingDays.contentEquals(other.followingDays)) return false
        return startDate == other.startDate
    }

    override fun hashCode(): Int {
        // Combines the same five fields as equals with the factor 31, so items that compare equal
        // hash equally in sets and maps.
        var result = humanSessionIndex
        result = 31 * result + sessionCount
        result = 31 * result + precedingDays.contentHashCode()
        result = 31 * result + followingDays.contentHashCode()
        result = 31 * result + startDate.hashCode()
        return result
    }
}
