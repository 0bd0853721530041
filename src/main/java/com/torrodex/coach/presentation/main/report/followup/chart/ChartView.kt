/*
 * Shows a list of statistics values as a bar chart inside a frame layout, one bar per value, and
 * highlights each bar whose seven-day window contains the current time. The chart is created
 * lazily, styled once in init, and refilled whenever barData receives a new non-null value.
 * showData rebuilds the bar data and plays the entry animation only on the first load. It also
 * stores a date generator on the chart, which the x-axis formatter then uses to label each bar.
 */
package com.torrodex.coach.presentation.main.report.followup.chart

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.main.statistics.chart.formatters.ChartFormatterFactory
import com.torrodex.coach.presentation.main.statistics.chart.formatters.XAxisChartFormatter
import com.torrodex.coach.presentation.main.statistics.chart.widget.StatisticsBarChart
import com.torrodex.coach.presentation.main.statistics.date.DateGeneratorFactory
import com.torrodex.coach.presentation.main.statistics.entities.StatisticsData
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import org.joda.time.DateTime
import org.joda.time.Interval
import kotlin.properties.Delegates

class ChartView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet
) : FrameLayout(context, attrs) {

   /** @param barData Set statistics data that should be shown on graph
  */
  var barData: StatisticsData? by Delegates.observable<StatisticsData?>(null) { _, oldValue, newValue ->
    if (oldValue != newValue && newValue != null) {
      showData(barChart, newValue)
    }
  }

  /**
   * Fills the parent's width, and its height comes from a dimension resource; init first touches
   * it, so it exists before any data arrives.
   */
  internal val barChart: StatisticsBarChart by lazy {
    StatisticsBarChart(context).apply {
      layoutParams = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_PARENT,
        resources.getDimensionPixelSize(R.dimen.item_statistics_height)
      )
    }
  }

  private fun setupChart(barChart: StatisticsBarChart) {
    barChart.apply {
      setNoDataText(context.getString(R.string.Statistics_Loading))
      description = Description().apply { text = empty }
      setTouchEnabled(false)
      setDrawBarShadow(false)
      setDrawGridBackground(false)
      setDrawValueAboveBar(true)
      setExtraOffsets(noOffset, resources.getDimension(R.dimen.ggl_margin), noOffset, noOffset)

      xAxis.apply {
        position = XAxis.XAxisPosition.BOTTOM
        setDrawGridLines(false)
        setTypeface(ResourcesCompat.getFont(context, R.font.roboto))
        setTextColor(context.getColorCompat(R.color.grey_dark))
        textSize = resources.getDimension(R.dimen.followup_x_axis_text_size)
        // Entries sit at x = 0, 1, 2, and so on, so a step of 1 gives at most one label per bar.
        granularity = 1F
        axisLineWidth = resources.getDimension(R.dimen.followup_x_axis_width)
      }

      setFitBars(false)
      axisLeft.apply {
        // Bars grow from zero even though the left axis itself is hidden.
        axisMinimum = 0f
        isEnabled = false
      }
      axisRight.apply {
        isEnabled = false
      }
      legend.isEnabled = false
    }
  }

  init {
    // Styling is applied once here, before any data is shown.
    addView(barChart.apply { setupChart(this) })
  }

  internal fun showData(chart: StatisticsBarChart, statisticsData: StatisticsData) {
    // Read before the data is replaced: only a chart that was empty animates, so the first
    // assignment runs the 800 ms animation and later ones redraw without it.
    val hasData = chart.data != null
    // Clears the previous highlight so a bar from older data does not stay marked.
    chart.highlightValues(null)
    chart.data = generateStatisticsChartData(statisticsData)

    if (!hasData) {
      chart.animateXY(800, 800)
    }
    chart.setFitBars(true)

    val dateGenerator = DateGeneratorFactory.getGenerator(
      statisticsData.range,
      statisticsData.startDate
    )

    // Each index maps to a date, and the window runs from that day's start to seven days later,
    // end excluded. For example, if index 2 maps to a Monday and it is now Wednesday of that week,
    // bar 2 is highlighted.
    for (i in statisticsData.data.indices) {
      if (Interval(
          dateGenerator.getDateForPosition(i).toDateTimeAtStartOfDay(),
          dateGenerator.getDateForPosition(i).plusDays(7).toDateTimeAtStartOfDay()
        ).contains(DateTime.now())) {
        chart.highlightValue(i.toFloat(), 0, false)
      }
    }

    // Must be set before the formatter below, which reads it back with a non-null assertion.
    chart.dateGenerator = dateGenerator

    chart.xAxis.apply {
      valueFormatter = XAxisChartFormatter(statisticsData.range, chart.dateGenerator!!)
      // Requests one label per bar.
      labelCount = statisticsData.data.size
    }
  }

  private fun generateStatisticsChartData(
    statisticsData: StatisticsData
  ): BarData {
    val metricType = statisticsData.metricType
    // The x value is the bar's index and the y value is the raw value as a float.
    val values = statisticsData.data.mapIndexed { index, value -> BarEntry(index.toFloat(), value.toFloat()) }
    val dataSet = generateStatisticsDataSet(metricType, values)
    return BarData(dataSet)
  }

  private fun generateStatisticsDataSet(
    metricType: StatisticsMetric,
    values: List<BarEntry>
  ): BarDataSet? {
    val context = context ?: return null
    return BarDataSet(values, "").apply {
      // The active color marks the highlighted current-period bar, and every other bar uses the
      // inactive color.
      highLightColor = context.getColorCompat(R.color.followup_chart_color_active)
      colors = listOf(context.getColorCompat(R.color.followup_chart_color_inactive))
      setDrawValues(true)
      // The number format of value labels depends on the metric type.
      valueFormatter = ChartFormatterFactory().getFormatter(metricType)
      valueTypeface = ResourcesCompat.getFont(context, R.font.roboto)
      valueTextColor = context.getColorCompat(R.color.grey_dark)
      valueTextSize = resources.getDimension(R.dimen.statistics_graph_value_test_size)
      axisDependency = YAxis.AxisDependency.LEFT
    }
  }

  companion object {
    private const val empty = ""
    private const val noOffset = 0f
  }
}
