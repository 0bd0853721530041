/*
 * A frame view that hosts one bar chart and redraws it whenever a different StatisticsData is
 * assigned to barData. At construction it styles the chart once and adds it. Each new value is
 * turned into one bar per data point, indexed by position, with a metric-specific value formatter.
 * Bars are then highlighted against the current time, and a date-based x-axis formatter is
 * installed. Animation plays only on the first load.
 */
package com.torrodex.coach.presentation.main.report.chart

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.charts.DateAxisFormatter
import com.torrodex.coach.articles.charts.FormatterFactory
import com.torrodex.coach.articles.series.DateSeriesFactory
import com.torrodex.coach.articles.statistics5.StatisticsData
import com.torrodex.coach.articles.fonts.FontLoader
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.presentation.main.statistics.chart.widget.StatisticsBarChart
import com.geonaute.geonaute.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import kotlin.properties.Delegates
import org.joda.time.DateTime
import org.joda.time.Interval

class ChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Although lazy, the chart is created during construction because init uses it straight away.
     */
    private val barChart: StatisticsBarChart by lazy {
        StatisticsBarChart(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.item_statistics_height))
        }
    }

    /**
     * Runs after assignment; an equal value or null is ignored, so assigning null leaves the last
     * chart on screen.
     */
    var barData: StatisticsData? by Delegates.observable(null as StatisticsData?) { _, old, new ->
        if (old != new) new?.let { applyStatistics(barChart, it) }
    }


    init {
        setupChart(barChart)
        addView(barChart)
    }

    /**
     * Example: data [3, 0, 5] becomes entries (0,3), (1,0), (2,5); x is the list index, so it
     * lines up with series.dateAt(index) and the label count.
     */
    private fun buildBarData(statisticsData: StatisticsData): BarData {
        val metric = statisticsData.metricType
        return statisticsData.data.map { it.toFloat() }
                .withIndex()
                .map { BarEntry(it.index.toFloat(), it.value) }
                .toList()
                .let { createDataSet(metric, it) }
                .let { BarData(it) }
    }

    // Returns null when the view has no context to resolve styling resources from.
    private fun createDataSet(metric: StatisticsMetric, values: List<BarEntry>): BarDataSet? {
        return context?.let { context ->
            BarDataSet(values, "").apply {
                highLightColor = context.resolveColor(R.color.vtmn_cobalt500)
                setColors(context.resolveColor(R.color.vtmn_play_cobalt500_40))
                setDrawValues(true)
                // Value labels above the bars are formatted according to the statistics metric.
                valueFormatter = FormatterFactory().create(metric)
                valueTypeface = FontLoader.loadFont(context, R.font.roboto)
                valueTextColor = context.resolveColor(R.color.grey_dark)
                valueTextSize = resources.getDimension(2131166417)
                setAxisDependency(YAxis.AxisDependency.LEFT)
            }
        }
    }

    private fun applyStatistics(chart: StatisticsBarChart, data: StatisticsData) {
        // Only a chart with no data yet animates; later updates swap data without animating.
        val animate = chart.data == null
        // Clears highlights left from the previous data before the new bars are set.
        chart.highlightValues(null)
        chart.data = buildBarData(data)
        if (animate) {
            chart.animateXY(800, 800)
        }
        chart.setFitBars(true)

        // The series maps each bar index to a date derived from the range and start date.
        val series = DateSeriesFactory.createSeries(data.range, data.startDate)
        // Highlight the bar whose week contains the current moment.
        data.data.indices.forEach {
            if (Interval(series.dateAt(it).l0(), series.dateAt(it).Y(7).l0()).e(DateTime.now())) {
                chart.highlightValue(it.toFloat(), 0, false)
            }
        }


        // Must be assigned before the formatter below, which reads chart.dateGenerator with !!.
        chart.dateGenerator = series
        with(chart.xAxis) {
            valueFormatter = DateAxisFormatter(data.range, chart.dateGenerator!!)
            // One label per bar; together with granularity 1 from setupChart, labels stay on
            // whole-number bar positions.
            setLabelCount(data.data.size)
        }
    }

    private fun setupChart(chart: BarChart) {

        with(chart) {

            // Shown until the first barData assignment supplies data.
            setNoDataText(context.getString(R.string.Statistics_Loading))
            setNoDataTextColor(context.resolveColor(R.color.vtmn_cobalt500))

            // An empty description hides the chart's default description label.
            val desc = Description()
            desc.text = ""
            description = desc
            // With touch off, highlights come only from applyStatistics, never from the user.
            setTouchEnabled(false)
            setDrawBarShadow(false)
            setDrawGridBackground(false)
            setDrawValueAboveBar(true)
            setExtraOffsets(0f, resources.getDimension(R.dimen.ggl_margin), 0f, 0f)

            with(xAxis) {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                typeface = FontLoader.loadFont(chart.context, R.font.roboto)
                textColor = context.resolveColor(R.color.grey_dark)
                textSize = resources.getDimension(2131165525)
                granularity = 1f
                axisLineWidth = resources.getDimension(R.dimen.followup_x_axis_width)
            }

            // Starts false; applyStatistics turns it on once data exists.
            setFitBars(false)
            // A zero minimum keeps bars rising from the baseline even though the left axis is
            // hidden.
            with(axisLeft) {
                axisMinimum = 0f
                isEnabled = false
            }
            axisRight.isEnabled = false
            legend.isEnabled = false
        }
    }

    companion object
}
