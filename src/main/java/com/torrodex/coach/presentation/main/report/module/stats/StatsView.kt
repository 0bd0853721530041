/*
 * Stats module screen contract: the metrics and lap thresholds to offer, then the current metric
 * and threshold selections, both nullable.
 */
package com.torrodex.coach.presentation.main.report.module.stats

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.statistics.LapThresholds
import com.torrodex.coach.presentation.common.base.BaseView

interface StatsView : BaseView {

    fun showMetrics(metrics: List<Metric>)

    fun showThresholds(thresholds: LapThresholds)

    fun showSelectedMetrics(selected: Metric?)

    fun showSelectedThresholds(selected: Int?)
}
