package com.torrodex.coach.articles.heartratecurve

import com.torrodex.coach.articles.metrics.MetricType
import com.github.mikephil.charting.data.Entry

sealed class CurveData {
    abstract fun getMetric(): MetricType
    abstract fun getEntries(): List<Entry>

    data class Simple(
        private val metric: MetricType,
        private val entries: List<Entry>
    ) : CurveData() {
        override fun getMetric() = metric
        override fun getEntries() = entries
    }

    data class HeartRate(
        val heartRateGroups: List<HeartRateGroup>
    ) : CurveData() {
        override fun getMetric() = MetricType.HEART_RATE_CURRENT
        /**
         * Joins the groups' entries in group order. The chart does not use this list; it draws one
         * data set per group.
         */
        override fun getEntries(): List<Entry> = heartRateGroups.flatMap { it.getEntries() }
    }

}
