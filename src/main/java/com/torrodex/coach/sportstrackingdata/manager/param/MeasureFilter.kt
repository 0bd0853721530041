/*
 * Describes a measure query. Metric ids are held as one id or a list. Date bounds and sort keys
 * are written as strings into an ordered map, which build copies.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

import org.joda.time.LocalDate

class MeasureFilter private constructor(
        internal val queryMap: Map<String, String>,
        private val metricId: Short?,
        private val metricIds: List<Short>?
) {

    /**
     * Null when no metric was set; metricId(5) gives [5].
     */
    internal val metricIdsList get() = metricIds ?: metricId?.let { listOf(it) }

    class Builder {

        private val queryMap = LinkedHashMap<String, String>()

        private var metricId: Short? = null
        private var metricIds: List<Short>? = null

        fun metricId(metricId: Short) = apply {
            this.metricId = metricId
            this.metricIds = null
        }

        fun metricIds(metricIds: List<Short>) = apply {
            this.metricIds = metricIds
            this.metricId = null
        }

        /**
         * Each start setter removes the other start key, so at most one lower bound is sent. The
         * inclusive form sends the day at midnight under after. startDateExclusive sends the day's
         * last millisecond under strictly_after, so records from that whole day are left out.
         */
        fun startDateInclusive(date: LocalDate) = apply {
            queryMap["date[after]"] = date.toDateTimeAtStartOfDay().toString()
            queryMap.remove("date[strictly_after]")
        }

        fun startDateExclusive(date: LocalDate) = apply {
            queryMap["date[strictly_after]"] = date.toDateTimeAtEndOfDay().toString()
            queryMap.remove("date[after]")
        }

        /**
         * Mirrors the start bounds. The inclusive end sends the day's last millisecond under
         * before, so the whole day counts. The exclusive end sends that day's midnight under
         * strictly_before, and each removes the other end key.
         */
        fun endDateInclusive(date: LocalDate) = apply {
            queryMap["date[before]"] = date.toDateTimeAtEndOfDay().toString()
            queryMap.remove("date[strictly_before]")
        }

        fun endDateExclusive(date: LocalDate) = apply {
            queryMap["date[strictly_before]"] = date.toDateTimeAtStartOfDay().toString()
            queryMap.remove("date[before]")
        }

        fun sortId(order: FilterOrder) = apply {
            queryMap["order[id]"] = order.param
        }

        fun sortDate(order: FilterOrder) = apply {
            queryMap["order[date]"] = order.param
        }

        fun sortCreationDate(order: FilterOrder) = apply {
            queryMap["order[createdAt]"] = order.param
        }

        fun build() = MeasureFilter(
                queryMap = queryMap.toMap(),
                metricId = metricId,
                metricIds = metricIds?.toList()
        )

    }

    companion object {

        inline fun builder(body: Builder.() -> Unit) = Builder().apply(body).build()

    }
}
