/*
 * Configures the statistics bar chart and turns StatisticsData into bar data for it. setupChart
 * finds the chart in the fragment's view, turns off zoom, grid, legend and both y axes, styles the
 * bottom x axis, and sends bar taps to onChartBarSelected and swipes to requestNextData or
 * requestPreviousData. generateChartData places each value as a bar at its list index and wraps
 * the bars in one data set from generateDataSet, which takes colour, font and value formatter from
 * the fragment's context and chartFormatterFactory. The data set is tied to the left axis that
 * setupChart configures.
 */
package com.torrodex.coach.presentation.main.statistics.extenstions

import androidx.core.content.res.ResourcesCompat
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.main.statistics.StatisticsFragment
import com.torrodex.coach.presentation.main.statistics.chart.widget.ChartSelectionListener
import com.torrodex.coach.presentation.main.statistics.chart.widget.StatisticsBarChart
import com.torrodex.coach.presentation.main.statistics.entities.StatisticsData
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

/**
 * Uses requireView, so it must run after the fragment's view has been created, or it throws.
 */
fun StatisticsFragment.setupChart() {
    val chartView = requireView().findViewById<StatisticsBarChart>(
            R.id.barChart
    )
    // no data text and no description text
    chartView.setNoDataText("")
    chartView.description = Description().apply {
        text = ""
    }
    // non scalable
    chartView.setScaleEnabled(false)
    chartView.setPinchZoom(false)
    chartView.isDoubleTapToZoomEnabled = false
    // no shadows
    chartView.setDrawBarShadow(false)
    chartView.setDrawGridBackground(false)
    chartView.setDrawValueAboveBar(true)
    // The top offset leaves room above the tallest bar for its value label, which
    // setDrawValueAboveBar places above each bar.
    chartView.setExtraOffsets(
            0f,
            chartView.resources.getDimension(R.dimen.ggl_margin),
            0f,
            0f
    )
    // x-axis configuration
    val xAxis = chartView.xAxis
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.setDrawGridLines(false)
    xAxis.typeface = ResourcesCompat.getFont(chartView.context, R.font.roboto)
    xAxis.textColor = chartView.context.getColorCompat(R.color.grey_dark)
    xAxis.textSize = chartView.resources.getDimension(R.dimen.statistics_x_axis_test_size)
    // X values are whole list indices (see generateChartData), so a granularity of one gives at
    // most one label per bar.
    xAxis.granularity = 1f
    xAxis.axisLineWidth = chartView.resources.getDimension(R.dimen.statistics_x_axis_width)
    chartView.setMinOffset(0f)
    chartView.setFitBars(false)
    // y axis configuration
    val yAxis = chartView.axisLeft
    // The axis is hidden but still sets the chart's value range; the data set depends on this left
    // axis, so every bar starts at zero.
    yAxis.axisMinimum = 0f
    yAxis.isEnabled = false
    val yAxis2 = chartView.axisRight
    yAxis2.isEnabled = false
    // no legend
    val l = chartView.legend
    l.isEnabled = false
    chartView.setOnChartValueSelectedListener(ChartSelectionListener { entry, _ ->
        onChartBarSelected(entry)
    })
    // A right swipe asks for the next period and a left swipe for the previous one.
    chartView.swipeListener = object : StatisticsBarChart.SwipeListener {
        override fun onSwipeRight() {
            requestNextData()
        }

        override fun onSwipeLeft() {
            requestPreviousData()
        }
    }
}

/**
 * Builds one data set only. With no context the set is null.
 */
fun StatisticsFragment.generateChartData(statisticsData: StatisticsData): BarData {
    val sets = arrayOfNulls<IBarDataSet>(1).also {
        val metric = statisticsData.metricType
        // Each value becomes a bar at x equal to its index. toInt drops any fraction, so 2.7
        // becomes a bar of height 2.
        it[0] = generateDataSet(
                metricType = metric,
                list = statisticsData.data.mapIndexed { index, value ->
                    BarEntry(index.toFloat(), value.toInt().toFloat())
                }
        )
    }
    return BarData(*sets)
}

/**
 * Returns null when the fragment has no context, because colours, font and text size all come from
 * it.
 */
private fun StatisticsFragment.generateDataSet(
        metricType: StatisticsMetric,
        list: List<BarEntry>
): BarDataSet? {
    return context?.let { context ->
        val data = BarDataSet(list, "")
        data.setColors(*intArrayOf(context.getColorCompat(
                R.color.statistics_chart_color
        )))
        data.setDrawValues(true)
        // The formatter is chosen per metric, so bar labels change with the metric type shown.
        data.valueFormatter = chartFormatterFactory.getFormatter(metricType)
        data.valueTypeface = ResourcesCompat.getFont(
                context,
                R.font.roboto
        )
        data.valueTextColor = context.getColorCompat(
                R.color.grey_dark
        )
        data.valueTextSize =
                resources.getDimension(R.dimen.statistics_graph_value_test_size)
        data.axisDependency = YAxis.AxisDependency.LEFT

        data
    }
}
