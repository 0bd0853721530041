/*
 * Builds the bar chart's data and sets the chart's look and interaction, as extensions on
 * StatisticsFragment. createBarData turns each value of StatisticsData into a bar at its list
 * index, styled per metric by createBarDataSet. configureChart must run once the fragment's view
 * exists, since it finds the chart with requireView, and it sends bar taps and swipes back to the
 * fragment.
 */
package com.torrodex.coach.articles.statistics4

import com.torrodex.coach.articles.extensions.resolveColor
import androidx.core.content.res.ResourcesCompat
import com.torrodex.coach.articles.statistics5.StatisticsData
import com.torrodex.coach.articles.statistics.StatisticsFragment
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.articles.chart.ValueSelectionListener
import com.torrodex.coach.presentation.main.statistics.chart.widget.StatisticsBarChart
import com.geonaute.geonaute.R
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

fun StatisticsFragment.createBarData(statisticsData: StatisticsData): BarData {
    val metricType = statisticsData.metricType
    // The list position becomes the x value, so the first entry sits at x 0, the next at x 1, and
    // so on, and the amount becomes the bar height.
    val values: List<BarEntry> = statisticsData.data.withIndex().map { BarEntry(it.index.toFloat(), it.value.toFloat()) }
    return BarData(
            createBarDataSet(metricType, values)
    )
}

/**
 * Evaluates to null when the fragment has no context.
 */
private fun StatisticsFragment.createBarDataSet(metricType: StatisticsMetric, values: List<BarEntry>) = context?.let { context ->
    BarDataSet(values, "").apply {
        setColors(context.resolveColor(R.color.vtmn_cobalt500))
        setDrawValues(true)
        valueFormatter = this@createBarDataSet.dateFormatter.formatterFor(metricType)
        valueTypeface = ResourcesCompat.getFont(context, R.font.roboto)
        valueTextColor = context.resolveColor(R.color.grey_dark)
        valueTextSize = this@createBarDataSet.resources.getDimension(R.dimen.statistics_value_label_text_size)
        // Bars are measured against the left axis, which is hidden below; its minimum of zero
        // keeps every bar rising from the baseline.
        axisDependency = YAxis.AxisDependency.LEFT
    }
}

fun StatisticsFragment.configureChart() {
    val chart = requireView().findViewById<StatisticsBarChart>(R.id.barChart)
    with(chart) {
        setNoDataText("")
        val desc = Description().apply { text = "" }
        description = desc
        setScaleEnabled(false)
        setPinchZoom(false)
        setDoubleTapToZoomEnabled(false)
        setDrawBarShadow(false)
        setDrawGridBackground(false)
        setDrawValueAboveBar(true)
        setExtraOffsets(
                /* left = */ 0f,
                /* top = */ resources.getDimension(R.dimen.ggl_margin),
                /* right = */ 0f,
                /* bottom = */ 0f
        )
    }

    chart.xAxis.apply {
        position = XAxis.XAxisPosition.BOTTOM
        setDrawGridLines(false)
        typeface = ResourcesCompat.getFont(chart.context, R.font.roboto)
        textColor = chart.context.resolveColor(R.color.grey_dark)
        textSize = chart.resources.getDimension(R.dimen.statistics_label_text_size)
        // The x values are list indices, so a granularity of one keeps the axis from labelling
        // fractional positions between bars.
        granularity = 1f
        axisLineWidth = chart.resources.getDimension(R.dimen.statistics_x_axis_width)
    }
    chart.minOffset = 0f
    chart.setFitBars(false)
    chart.axisLeft.apply {
        axisMinimum = 0f
        isEnabled = false
    }
    chart.axisRight.isEnabled = false
    chart.legend.isEnabled = false
    // Only the tapped entry is passed on; the highlight argument is ignored.
    chart.setOnChartValueSelectedListener(ValueSelectionListener { entry, _ ->
        this@configureChart.onBarSelected(entry)
    })

    with(chart) {
        // Horizontal swipes on the chart move the fragment to the previous or next statistics
        // period.
        setSwipeListener(
                object : StatisticsBarChart.SwipeListener {
                    override fun onSwipePrevious() {
                        this@configureChart.goToPreviousPeriod()
                    }

                    override fun onSwipeNext() {
                        this@configureChart.goToNextPeriod()
                    }
                }
        )
    }
}
