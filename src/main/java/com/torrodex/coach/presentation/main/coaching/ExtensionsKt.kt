/*
 * Toggles integers in mutable lists and builds Joda intervals between two dates at start of day.
 */
package com.torrodex.coach.presentation.main.coaching

import org.joda.time.Interval
import org.joda.time.LocalDate

fun MutableList<Int>.changeItem(item: Int, applySort: Boolean = false) {
    changeItems(intArrayOf(item), applySort)
}

/**
 * Each item is removed if present and added otherwise, so a repeated item cancels out: toggling
 * [2, 2] on [1] leaves [1].
 */
fun MutableList<Int>.changeItems(items: IntArray, applySort: Boolean = false) {
    items.forEach {
        if (this.contains(it)) {
            this.remove(it)
        } else {
            this.add(it)
        }
    }

    if (applySort) {
        this.sort()
    }
}

/**
 * Joda intervals exclude their end, so the end date's day falls outside; an end before start
 * throws.
 */
fun createInterval(start: LocalDate, end: LocalDate) = Interval(start.toDateTimeAtStartOfDay(), end.toDateTimeAtStartOfDay())
