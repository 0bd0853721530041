/*
 * Chooses the chart value formatter that matches a statistics metric.
 */
package com.torrodex.coach.presentation.main.statistics.chart.formatters

import com.torrodex.coach.articles.charts.SessionCountFormatter
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.github.mikephil.charting.formatter.ValueFormatter

class ChartFormatterFactory {

    /**
     * The when is exhaustive over the enum, so adding a metric without a branch fails to compile;
     * each call returns a new formatter instance.
     */
    fun getFormatter(metricType: StatisticsMetric): ValueFormatter = when (metricType) {
        StatisticsMetric.DURATION -> DurationChartFormatter()
        StatisticsMetric.DISTANCE -> DistanceChartFormatter()
        StatisticsMetric.CALORIES -> CaloriesChartFormatter()
        StatisticsMetric.STEPS -> StepsChartFormatter()
        StatisticsMetric.NUMBER_OF_SESSIONS -> SessionCountFormatter()
    }
}
