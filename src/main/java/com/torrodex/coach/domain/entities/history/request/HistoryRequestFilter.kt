package com.torrodex.coach.domain.entities.history.request

import org.joda.time.LocalDate
import org.joda.time.YearMonth

/**
 * Narrows a history request to some sports and to a span of days (both bounds inclusive); a null
 * part doesn't narrow.
 */
data class HistoryRequestFilter(
        val sportIds: Set<Int>?,
        val startInclusive: LocalDate?,
        val endInclusive: LocalDate?
) {

    fun containsDate(date: LocalDate): Boolean =
            (startInclusive == null || !date.isBefore(startInclusive)) && (endInclusive == null || !date.isAfter(endInclusive))

    fun containsSport(sportId: Int): Boolean = sportIds == null || sportId in sportIds

    companion object {
        @JvmField
        val EMPTY = HistoryRequestFilter(null, null, null)

        @JvmStatic
        fun sportDateFilter(sportId: Int?, startInclusive: LocalDate?, endInclusive: LocalDate?) =
                HistoryRequestFilter(sportId?.let { setOf(it) }, startInclusive, endInclusive)

        /**
         * From the first day of start to the last day of end.
         */
        @JvmStatic
        fun dateFilter(start: YearMonth, end: YearMonth) =
                HistoryRequestFilter(null, start.toLocalDate(1), end.plusMonths(1).toLocalDate(1).minusDays(1))
    }
}
