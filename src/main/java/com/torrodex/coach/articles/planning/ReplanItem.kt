/*
 * Header data for the replan screen; weekNumber adds one to weekIndex, so weekIndex 0 shows as
 * week 1.
 */
package com.torrodex.coach.articles.planning

import org.joda.time.LocalDate

data class ReplanItem(
    val weekIndex: Int,
    val sessionIndex: Int,
    val capacity: Int,
    val startDate: LocalDate
) {
    val weekNumber: Int
        get() = weekIndex + 1
}
