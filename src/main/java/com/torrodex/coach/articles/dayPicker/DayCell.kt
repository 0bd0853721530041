/*
 * Models one day-picker cell as a date with enabled and selected flags; the private constructor
 * limits cells to the three nested kinds, each fixing how the date and selection are set.
 */
package com.torrodex.coach.articles.dayPicker

import com.torrodex.coach.articles.support.nextDayOfWeek
import org.joda.time.LocalDate

abstract class DayCell private constructor(
    val date: LocalDate,
    val enabled: Boolean,
    val selected: Boolean
) {

    val dayOfWeek: Int get() = date.dayOfWeek

    override fun toString(): String {
        return "{date = $date enabled = $enabled selected = $selected}"
    }

    /**
     * The date is computed from LocalDate.now() at construction, so cells built on different days
     * can hold different dates.
     */
    class CurrentWeekDay(weekDay: Int, enabled: Boolean, selected: Boolean) :
        DayCell(LocalDate.now().nextDayOfWeek(weekDay), enabled, selected)

    class UnselectedDay(date: LocalDate, enabled: Boolean) : DayCell(date, enabled, false)
    class SessionDay(date: LocalDate, enabled: Boolean, val realSessionIndex: Int?) :
        DayCell(date, enabled, true) {
        /**
         * Index plus one, e.g. realSessionIndex 2 gives 3; null stays null.
         */
        val sessionNumber get() = realSessionIndex?.plus(1)
    }
}
