package com.torrodex.coach.domain.utils

/**
 * A range of ints, start to end.
 */
data class IntegerRange(val start: Int, val end: Int) {

    /**
     * Where value lies from start (0) to end (1), clamped; an empty range gives 1 once reached.
     */
    fun percentage(value: Int): Double = when {
        end == start -> if (value >= end) 1.0 else 0.0
        else -> ((value - start).toDouble() / (end - start)).coerceIn(0.0, 1.0)
    }
}
