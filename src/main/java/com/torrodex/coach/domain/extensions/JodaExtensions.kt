/*
 * Moves a date to a given Joda weekday number, forward or back.
 */
package com.torrodex.coach.domain.extensions

import kotlin.math.abs
import org.joda.time.LocalDate

/**
 * Wednesday (3) to Monday (1) gives -2, which wraps to 5 days ahead; if the date is already that
 * weekday, it is returned unchanged.
 */
fun LocalDate.getNextWeekDay(weekDay: Int): LocalDate =
    plusDays(abs((weekDay - dayOfWeek).let { if (it < 0) it + 7 else it }))

fun LocalDate.getPreviousWeekDay(weekDay: Int): LocalDate =
    getNextWeekDay(weekDay).minusDays(7)
