/*
 * Holds the points for one chart curve. A Simple curve is one metric with one entry list. A
 * HeartRate curve is made of zone groups, and reading its entries as one list joins the groups in
 * order.
 */
package com.torrodex.coach.articles.heartratecurve

import com.torrodex.coach.domain.Metric
import com.github.mikephil.charting.data.Entry

sealed class CurveData {
    abstract fun getMetric(): Metric
    abstract fun getEntries(): List<Entry>

    data class Simple(
        private val metric: Metric,
        private val entries: List<Entry>
    ) : CurveData() {
        override fun getMetric() = metric
        override fun getEntries() = entries
    }

    data class HeartRate(
        val heartRateGroups: List<HeartRateGroup>
    ) : CurveData() {
        override fun getMetric() = Metric.HEART_RATE_CURRENT
        /**
         * If two groups hold 3 and 2 entries, this returns 5 entries, with the first group's
         * entries first.
         */
        override fun getEntries(): List<Entry> = heartRateGroups.flatMap { it.getEntries() }
    }

}
