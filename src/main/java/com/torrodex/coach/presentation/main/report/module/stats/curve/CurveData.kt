/*
 * Holds what a measurement curve draws: either one entry list tagged with its metric, or
 * heart-rate groups that drawing code can colour group by group.
 */
package com.torrodex.coach.presentation.main.report.module.stats.curve

import com.torrodex.coach.domain.Metric
import com.github.mikephil.charting.data.Entry
import com.torrodex.coach.articles.heartratecurve.HeartRateGroup

sealed class CurveData {

    abstract val entries: List<Entry>
    abstract val metric: Metric

    data class Simple(
        override val metric: Metric,
        override val entries: List<Entry>
    ) : CurveData()

    data class HeartRate(
        val heartRateGroups: List<HeartRateGroup>,
    ) : CurveData() {
        /**
         * Recomputed on every read by concatenating the groups' entries in list order.
         */
        override val entries: List<Entry>
            get() = heartRateGroups.flatMap { it.entries }

        override val metric: Metric
            get() = Metric.HEART_RATE_CURRENT
    }
}
