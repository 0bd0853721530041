/*
 * Holds what the replan view is initialised with: the 1-based session number, the session count,
 * the weekdays of the sessions before and after, and the start date. Equality, hashing and
 * toString are written out so that the two IntArrays count by their contents, because a data class
 * would compare them by reference.
 */
package com.torrodex.coach.articles.plansession

import org.joda.time.LocalDate

class ReplanItem(
    val humanSessionIndex: Int,
    val sessionCount: Int,
    val precedingDays: IntArray,
    val followingDays: IntArray,
    val startDate: LocalDate
) {
    // Arrays are compared and hashed by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ReplanItem

        if (humanSessionIndex != other.humanSessionIndex) return false
        if (sessionCount != other.sessionCount) return false
        if (!precedingDays.contentEquals(other.precedingDays)) return false
        if (!followingDays.contentEquals(other.followingDays)) return false
        if (startDate != other.startDate) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, with 31 as the multiplier, so items that are
     * equal by content hash alike. For example, index 1 and count 4 give 31*1+4 = 35 before the
     * arrays are added.
     */
    override fun hashCode(): Int {
        var result = humanSessionIndex
        result = 31 * result + sessionCount
        result = 31 * result + precedingDays.contentHashCode()
        result = 31 * result + followingDays.contentHashCode()
        result = 31 * result + startDate.hashCode()
        return result
    }

    override fun toString(): String {
        // Arrays print by their contents, for example [1, 3], instead of by array identity.
        return "ReplanItem(humanSessionIndex=$humanSessionIndex, sessionCount=$sessionCount, " +
            "precedingDays=${precedingDays.contentToString()}, followingDays=${followingDays.contentToString()}, " +
            "startDate=$startDate)"
    }
}
