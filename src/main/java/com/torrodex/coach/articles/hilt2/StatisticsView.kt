/*
 * Declares what a statistics screen must render: the metric list, the chosen metric, a threshold
 * series and a nullable selected lap count.
 */
package com.torrodex.coach.articles.hilt2

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.statistics2.ValueSeries

interface StatisticsView : ScreenView {
    fun showThresholds(thresholds: ValueSeries)
    fun showSelectedMetric(metric: Metric)
    fun showMetrics(metrics: List<Metric>)
    fun showSelectedLaps(selected: Int?)
}
