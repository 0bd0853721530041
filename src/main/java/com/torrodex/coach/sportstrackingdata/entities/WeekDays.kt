package com.torrodex.coach.sportstrackingdata.entities

/**
 * A day of the week: index counts from 1 for Monday, rawValue is the lowercase English name in the JSON.
 */
enum class WeekDays(val index: Int, val rawValue: String) {
    MONDAY(1, "monday"),
    TUESDAY(2, "tuesday"),
    WEDNESDAY(3, "wednesday"),
    THURSDAY(4, "thursday"),
    FRIDAY(5, "friday"),
    SATURDAY(6, "saturday"),
    SUNDAY(7, "sunday")
}
