/*
 * A selected day; humanSessionIndex is realSessionIndex plus one, so 0 gives 1 and null stays
 * null.
 */
package com.torrodex.coach.presentation.common.view.plan

import org.joda.time.LocalDate

class SelectedDayItem(date: LocalDate, enabled: Boolean, val realSessionIndex: Int ?= null): DayItem(date, enabled, true) {
    val humanSessionIndex get() = realSessionIndex?.inc()
}
