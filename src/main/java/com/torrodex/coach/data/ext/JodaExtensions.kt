/*
 * Finds the nearest given day of week from a date, with weekDay in Joda numbering.
 */
package com.torrodex.coach.data.ext

import org.joda.time.LocalDate
import kotlin.math.abs

fun LocalDate.getNextWeekDay(weekDay: Int): LocalDate {
    val dateDistance = weekDay - dayOfWeek
    val difference = abs(if (dateDistance < 0) dateDistance + 7 else dateDistance)
    return plusDays(difference)
}

/**
 * The same day of week yields the date exactly one week earlier, since a zero offset still
 * subtracts seven.
 */
fun LocalDate.getPreviousWeekDay(weekDay: Int): LocalDate {
    val dateDistance = weekDay - dayOfWeek
    val difference = abs(if (dateDistance < 0) dateDistance + 7 else dateDistance)
    return plusDays(difference).minusDays(7)
}
