/*
 * Advances a date to the next given weekday; the same weekday returns the date unchanged.
 */
package com.torrodex.coach.articles.support

import org.joda.time.LocalDate
import kotlin.math.abs

fun LocalDate.nextDayOfWeek(weekDay: Int): LocalDate {
    val diff = weekDay - dayOfWeek
    return plusDays(abs(if (diff < 0) 7 + diff else diff))
}
