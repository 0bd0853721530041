/*
 * An inclusive span of months; each contains overload turns its input into months and compares
 * them with start and end.
 */
package com.torrodex.coach.domain.entities.history

import org.joda.time.LocalDate
import org.joda.time.YearMonth

/**
 * The months of history from start to end, both included.
 */
data class HistoryRange(val start: YearMonth, val end: YearMonth) {

    /**
     * Keeps only each date's year and month: 2023-03-15 to 2023-05-02 gives March to May 2023.
     */
    constructor(start: LocalDate, end: LocalDate) : this(YearMonth(start.year, start.monthOfYear), YearMonth(end.year, end.monthOfYear))

    /**
     * Both ends count as inside; if start is after end, no month matches.
     */
    fun contains(month: YearMonth): Boolean = !month.isBefore(start) && !month.isAfter(end)

    fun contains(date: LocalDate): Boolean = contains(YearMonth(date.year, date.monthOfYear))

    /**
     * Checking the two ends is enough because the range has no gaps.
     */
    fun contains(start: YearMonth, end: YearMonth): Boolean = contains(start) && contains(end)

    fun contains(start: LocalDate, end: LocalDate): Boolean = contains(start) && contains(end)

    fun contains(range: HistoryRange): Boolean = contains(range.start, range.end)
}
