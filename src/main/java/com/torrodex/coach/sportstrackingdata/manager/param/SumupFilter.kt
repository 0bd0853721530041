/*
 * Collects sumup query options. Period bounds and sort orders go into a string query map under
 * bracketed keys, while users, types, data type ids, sports and explicit periods are kept as
 * separate lists. Each bound setter removes its inclusive or exclusive twin, so each side holds at
 * most one of gt/gte or lt/lte. The companion formats period strings for these setters and for
 * periods.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

import org.joda.time.YearMonth
import org.joda.time.format.DateTimeFormat
import java.util.LinkedHashMap

class SumupFilter private constructor(
    internal val queryMap: Map<String, String>,
    val periods: List<String>?,
    val userIds: List<String>?,
    val types: List<SumupFilterType>?,
    val dataTypeIds: List<Short>?,
    val sports: List<Int>?,
) {

    companion object {
        inline fun builder(body: Builder.() -> Unit) = Builder().apply(body).build()
        private val monthFormat = DateTimeFormat.forPattern("yyyyMM")
        fun formatYear(year: Int) = year.toString()
        /**
         * Six digits, the year followed by the zero-padded month, so month 3 ends in "03".
         */
        fun formatYearMonth(yearMonth: YearMonth): String = yearMonth.toString(monthFormat)
        fun formatAll() = "all"
    }

    class Builder {
        private val queryMap = LinkedHashMap<String, String>()
        private var userIds: List<String>? = null
        private var types: List<SumupFilterType>? = null
        private var dataTypeIds: List<Short>? = null
        private var sports: List<Int>? = null
        private var periods: List<String>? = null

        /**
         * Example: startPeriodInclusive followed by startPeriodExclusive leaves only period[gt],
         * because the later call removes period[gte].
         */
        fun startPeriodExclusive(start: String) = apply {
            queryMap["period[gt]"] = start
            queryMap.remove("period[gte]")
        }

        fun endPeriodExclusive(end: String) = apply {
            queryMap["period[lt]"] = end
            queryMap.remove("period[lte]")
        }

        fun startPeriodInclusive(start: String) = apply {
            queryMap["period[gte]"] = start
            queryMap.remove("period[gt]")
        }

        fun endPeriodInclusive(end: String) = apply {
            queryMap["period[lte]"] = end
            queryMap.remove("period[lt]")
        }

        fun sortPeriod(order: FilterOrder) = apply { queryMap["order[period]"] = order.param }

        fun sortId(order: FilterOrder) = apply { queryMap["order[id]"] = order.param }

        /**
         * These list setters replace any earlier list of the same kind, and setting one list never
         * clears another.
         */
        fun userIds(userIds: List<String>) = apply { this.userIds = userIds }

        fun types(types: List<SumupFilterType>) = apply { this.types = types }

        fun dataTypeIds(dataTypeIds: List<Short>) = apply { this.dataTypeIds = dataTypeIds }

        fun sports(sports: List<Int>) = apply { this.sports = sports }

        fun periods(periods: List<String>) = apply { this.periods = periods }

        fun build() = SumupFilter(queryMap.toMap(), periods?.toList(), userIds?.toList(), types?.toList(), dataTypeIds?.toList(), sports?.toList())
    }

    /**
     * Its value strings are the same as the paramString values of StatsType.
     */
    enum class SumupFilterType(val value: String) {
        LIFELY("LifelySumup"),
        MONTHLY("MonthlySumup"),
        YEARLY("YearlySumup")
    }
}
