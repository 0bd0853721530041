/*
 * Extension helpers that format a Date as a compact year-month or year-only string and compare two
 * dates at month, day or second precision. Each call builds a fresh SimpleDateFormat or Calendar,
 * so results follow the device's default time zone and locale at call time, and nothing is shared
 * between calls.
 */
package com.torrodex.coach.linkdata.transformer

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

private const val totalMonthDateFormat = "yyyyMM"
private const val totalMonthsDateFormat = "yyyy"

/**
 * Produces six digits, the four-digit year then the zero-padded month, with no separator.
 */
fun Date.asTotalMonthString(): String {
    return SimpleDateFormat(totalMonthDateFormat, Locale.getDefault()).format(this)
}

/**
 * Produces only the four-digit year.
 */
fun Date.asTotalMonthsString(): String {
    return SimpleDateFormat(totalMonthsDateFormat, Locale.getDefault()).format(this)
}

/**
 * Compares the year and month fields in the default time zone, so the same month in different
 * years compares false.
 */
fun Date.isSameMonth(that: Date): Boolean {
    val thisCalendar = Calendar.getInstance().apply { time = this@isSameMonth }
    val thatCalendar = Calendar.getInstance().apply { time = that }
    return thisCalendar.get(Calendar.YEAR) == thatCalendar.get(Calendar.YEAR) &&
            thisCalendar.get(Calendar.MONTH) == thatCalendar.get(Calendar.MONTH)
}

fun Date.isSameDay(that: Date): Boolean {
    val thisCalendar = Calendar.getInstance().apply { time = this@isSameDay }
    val thatCalendar = Calendar.getInstance().apply { time = that }
    return thisCalendar.get(Calendar.YEAR) == thatCalendar.get(Calendar.YEAR) &&
            thisCalendar.get(Calendar.MONTH) == thatCalendar.get(Calendar.MONTH) &&
            thisCalendar.get(Calendar.DAY_OF_MONTH) == thatCalendar.get(Calendar.DAY_OF_MONTH)
}

/**
 * Compares down to whole seconds only and ignores milliseconds, so two dates 400 ms apart within
 * one second are equal.
 */
fun Date.isSameTime(that: Date): Boolean {
    val thisCalendar = Calendar.getInstance().apply { time = this@isSameTime }
    val thatCalendar = Calendar.getInstance().apply { time = that }
    return thisCalendar.get(Calendar.YEAR) == thatCalendar.get(Calendar.YEAR) &&
            thisCalendar.get(Calendar.MONTH) == thatCalendar.get(Calendar.MONTH) &&
            thisCalendar.get(Calendar.DAY_OF_MONTH) == thatCalendar.get(Calendar.DAY_OF_MONTH) &&
            thisCalendar.get(Calendar.HOUR_OF_DAY) == thatCalendar.get(Calendar.HOUR_OF_DAY) &&
            thisCalendar.get(Calendar.MINUTE) == thatCalendar.get(Calendar.MINUTE) &&
            thisCalendar.get(Calendar.SECOND) == thatCalendar.get(Calendar.SECOND)
}
