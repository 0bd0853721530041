package com.torrodex.coach.domain.entities.coaching.program

/**
 * How a program spreads over the weeks: sessions a week, number of weeks and each week.
 */
data class ProgramCalendar(val frequency: Int, val numberOfWeeks: Int, val schedule: List<ProgramWeek>)
