package com.torrodex.coach.articles.celebration2

import java.util.Calendar

// Moves this calendar to Monday 00:00:00.000 of its week and returns that time in millis.
fun Calendar.startOfWeekMillis(): Long {
    // Mutates the receiver. Set first so a Sunday moves back six days to its Monday.
    firstDayOfWeek = Calendar.MONDAY
    set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    return time.time
}
