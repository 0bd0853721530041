/*
 * Holds one replan slot: zero-based week and session indexes, a capacity and a start date.
 */
package com.torrodex.coach.presentation.main.coaching.plan.week

import org.joda.time.LocalDate

data class ReplanItem(val weekIndex : Int, val sessionIndex: Int, val capacity: Int, val startDate:LocalDate) {
    /**
     * One-based week number for display; for example, a weekIndex of 0 gives 1.
     */
    val humanWeekIndex: Int get() = weekIndex.plus(1)
}
