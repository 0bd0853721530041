/*
 * Pairs a minimum and a maximum heart rate as an immutable value, compared and hashed field by
 * field.
 */
package com.torrodex.coach.articles.identity2

/**
 * A summary of heart rate statistics.
 */
class HeartRateStats(val minHR: Int, val maxHR: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeartRateStats) return false

        if (minHR != other.minHR) return false
        if (maxHR != other.maxHR) return false

        return true
    }

    override fun hashCode(): Int {
        // With minHR 60 and maxHR 180 the hash is 31*60+180 = 2040.
        var result = minHR
        result = 31 * result + maxHR
        return result
    }

    override fun toString(): String {
        return "HeartRateStats(minHR=$minHR, maxHR=$maxHR)"
    }
}
