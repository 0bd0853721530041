/*
 * Ranks logging verbosity by a private priority, from NONE at 0 up to 3.
 */
package com.torrodex.coach.sportstrackingdata.config

enum class StdLogLevel(private val priority: Int) {
    NONE(0),
    BASIC(1),
    VERBOSE(2),
    VERBOSE_WITH_SECURE_DATA(3);

    /**
     * Compares priorities, so VERBOSE.atLeast(BASIC) is true since 2 >= 1.
     */
    fun atLeast(level: StdLogLevel): Boolean {
        return priority >= level.priority
    }
}
