/*
 * Base day model for plan rows, holding a date with enabled and selected flags; weekDay is derived
 * from the date.
 */
package com.torrodex.coach.presentation.common.view.plan

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import org.joda.time.LocalDate

sealed class DayItem(val date: LocalDate, val enabled: Boolean, val selected: Boolean) : ViewModel {

    val weekDay: Int
        get() = date.dayOfWeek

    override fun toString(): String {
        return "{date = $date enabled = $enabled selected = $selected}"
    }
}
