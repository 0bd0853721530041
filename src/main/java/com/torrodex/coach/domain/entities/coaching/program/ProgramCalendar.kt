package com.torrodex.coach.domain.entities.coaching.program

/**
 * How a program spreads over time: sessions a week, number of weeks, and the weeks themselves.
 */
data class ProgramCalendar(
    val frequency: Int,
    val weeksCount: Int,
    val weeks: List<ProgramWeek>
) {
    val numberOfWeeks: Int get() = weeksCount
    val schedule: List<ProgramWeek> get() = weeks
}
