/*
 * Identifies one week of a program by program id and week index.
 */
package com.torrodex.coach.articles.planning

data class PlanWeekArguments(
    val programId: String,
    val weekIndex: Int,
)
