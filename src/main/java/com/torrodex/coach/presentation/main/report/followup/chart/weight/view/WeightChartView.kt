/*
 * Shows a list of chart entries as a single filled line chart inside a frame layout, and keeps one
 * entry highlighted as the current selection. Callers pass data through showData. It rebuilds or
 * reuses the data set, fixes the axis ranges and a constant-width x window, then centers and
 * highlights the requested index. User dragging and scaling are off, so the window moves only by
 * centering. handleScrollStart steps the selection one entry left or right with a timed animation,
 * and chart selections re-center through the selection listener. The fields selectedIndex,
 * scrollBySelectionEnabled and ignoreScrollEvents are shared by these paths so that animations and
 * selection callbacks do not overlap.
 */
package com.torrodex.coach.presentation.main.report.followup.chart.weight.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.main.report.followup.chart.weight.SelectionLineChart
import com.torrodex.coach.presentation.main.report.followup.chart.weight.SelectionLineChartRenderer
import com.torrodex.coach.presentation.main.report.followup.chart.weight.SupportChartValueSelectedListener
import com.torrodex.coach.presentation.main.report.followup.chart.weight.gesture.ScrollDirection
import com.torrodex.coach.presentation.main.report.followup.chart.weight.model.WeightChartDataBundle
import com.torrodex.coach.presentation.main.statistics.chart.widget.TwoLineXAxisRenderer
import com.torrodex.coach.articles.weightchart.RangeLabelFormatter
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import org.slf4j.Logger
import kotlin.math.abs
import kotlin.math.min

class WeightChartView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    companion object {
        /**
         * Milliseconds added per x unit of scroll distance, on top of MIN_SCROLL_DURATION and
         * capped at DEFAULT_SCROLL_DURATION. A two-unit move takes 2 * 20 + 150 = 190 ms, and any
         * move of 33 units or more takes 800 ms.
         */
        private const val POINT_SCROLL_FACTOR = 20L
        private const val MIN_SCROLL_DURATION = 150L
        private const val DEFAULT_SCROLL_DURATION = 800L
        /**
         * Width of the visible x window for each range. It is passed as both the minimum and the
         * maximum, so the window never changes size.
         */
        private const val VISIBLE_X_RANGE_DAYS = 9F
        private const val VISIBLE_X_RANGE_WEEKS = 7F
        private const val VISIBLE_X_RANGE_MONTHS = 14F
        private const val WEIGHT_Y_MAX_DEFAULT = 144_000F
        private const val WEIGHT_Y_MAX_INCREASE_FACTOR = 1.2F // We ussually add 20% to the real data max
        private const val WEIGHT_Y_MIN = 0F
        private const val PERCENT_Y_MAX = 100F
        private const val PERCENT_Y_MIN = 0F

        private const val X_LABEL_COUNT_DAYS = 10
        private const val X_LABEL_COUNT_WEEKS = 8
        private const val X_LABEL_COUNT_MONTHS = 13
    }

    private val lineChart: SelectionLineChart
    private var chartBundle: WeightChartDataBundle? = null
    private val log by lazyLogger()
    /**
     * Top of the y axis for weight data. Each showData call recomputes it before the axes are
     * adjusted.
     */
    private var weightYMax = WEIGHT_Y_MAX_DEFAULT
    /**
     * Index into the bundle's entries of the highlighted point. findTargetIndex moves it and
     * showData resets it.
     */
    private var selectedIndex = 0
    /**
     * While this is false, the selection listener highlights without scrolling. showData holds it
     * false so that its own highlight does not start an animation.
     */
    private var scrollBySelectionEnabled = false
    /**
     * True while a stepped scroll is animating. It blocks further steps and makes this layout take
     * every touch, so the chart receives none.
     */
    private var ignoreScrollEvents = false
    /**
     * Receives the entry index computed from a selection in the chart.
     */
    var selectedListener: ((Int) -> Unit)? = null

    /**
     * Returning true routes the gesture to this layout instead of the chart until the delayed
     * callback in handleScrollStart clears the flag.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ignoreScrollEvents) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    init {
        lineChart = SelectionLineChart(context)
        lineChart.layoutParams = getChartLayoutParams()
        // The renderer and the x axis renderer are replaced before setup and before the chart is
        // added, so the first draw already uses them.
        lineChart.renderer = SelectionLineChartRenderer(lineChart, lineChart.animator, lineChart.viewPortHandler).also {
            it.outerColor = context.getColorCompat(R.color.followup_chart_color_active)
            it.outerRadius = context.resources.getDimensionPixelSize(R.dimen.weight_chart_dot_selected_radius).toFloat()
            it.innerRadius = context.resources.getDimensionPixelSize(R.dimen.weight_chart_dot_radius).toFloat()
        }
        lineChart.setXAxisRenderer(TwoLineXAxisRenderer(
                lineChart.viewPortHandler,
                lineChart.xAxis,
                lineChart.getTransformer(lineChart.axisLeft.axisDependency),
                true))
        setup(lineChart)
        addView(lineChart)
    }

    private fun getChartLayoutParams(): ViewGroup.LayoutParams {
        // Fills the parent, inset by the same margin on the left and right only.
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        val horizontalMargin = context.resources.getDimensionPixelSize(R.dimen.my_weight_chart_horizontal_margin)
        params.setMargins(
                horizontalMargin,
                0,
                horizontalMargin,
                0
        )
        return params
    }

    fun setup(chart: SelectionLineChart) {
        chart.apply {
            // Drag is also disabled below, so the chart moves only through the center calls in
            // this class.
            isDragDecelerationEnabled = false
            // The first callback handles a selection. The second handles the case when nothing is
            // selected: it puts the highlight back on selectedIndex so that a point always stays
            // marked, which needs selectedIndex to be within the entries.
            lineChart.setOnChartValueSelectedListener(SupportChartValueSelectedListener({ e, h ->
                val compareByX = { e1: Entry, e2: Entry -> e1.x.toInt() - e2.x.toInt() }
                // Centering is skipped while showData runs. Otherwise the duration comes from the
                // distance between the entry at selectedIndex and the selected one.
                e?.let {
                    if (scrollBySelectionEnabled) {
                        log.debug("calculateScrollDuration(e) returns: {}", calculateScrollDuration(e))
                        chart.centerViewToAnimated(e.x, e.y, YAxis.AxisDependency.RIGHT, calculateScrollDuration(e))
                    }
                    // The binary search compares x values truncated to Int and relies on the
                    // entries being sorted by x. Its result is passed to selectedListener as it
                    // is.
                    chartBundle?.entries?.binarySearch { compareByX(it, e) }?.run {
                        selectedListener?.invoke(this)
                    }
                }
            }, {
                chartBundle?.entries?.takeIf { it.isNotEmpty() }?.run {
                    this[selectedIndex].let { entry ->
                        chart.highlightValue(entry.x, 0)
                    }
                }
            }))

            drawGuideline = true

            val xAxis = this.xAxis
            with(xAxis) {
                isEnabled = true
                setDrawGridLines(false)
                axisLineWidth = resources.getDimension(R.dimen.my_weight_x_axis_width)
                axisLineColor = ContextCompat.getColor(context, R.color.weight_control_bar)
                position = XAxis.XAxisPosition.BOTTOM
                // Keeps x labels on whole values only.
                granularity = 1f // only intervals of 1
                isGranularityEnabled = true
                disableGridDashedLine()
                typeface = ResourcesCompat.getFont(context, R.font.roboto)
                textColor = chart.context.getColorCompat(R.color.grey_dark)
            }

            // Both y axes are hidden, but they still hold the minimum and maximum set by showData,
            // which fix the vertical scale.
            var yAxis = this.axisLeft
            yAxis.isEnabled = false

            yAxis = this.axisRight
            yAxis.isEnabled = false

            description.isEnabled = false
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            setDragEnabled(false)
            isAutoScaleMinMaxEnabled = false
        }
    }

    /**
     * Stores the bundle first, because the listener, calculateScrollDuration and handleScrollStart
     * read the entries from this field.
     */
    fun showData(chartBundle: WeightChartDataBundle, indexToSelect: Int) {
        this.chartBundle = chartBundle
        showData(this.lineChart, chartBundle, indexToSelect)
    }

    /**
     * Moves the selection one entry in the given direction. The request is dropped when going left
     * from the first entry and while an earlier step is still animating. For example, going from x
     * = 3 to x = 5 centers the view over 190 ms.
     */
    fun handleScrollStart(direction: ScrollDirection) {
        if (selectedIndex == 0 && direction == ScrollDirection.LEFT) { // previous point
            return
        }
        if (!ignoreScrollEvents) {
            log.debug("NOT ignoring scroll events")
            chartBundle?.let { bundle ->
                val entries = bundle.entries.takeIf{ it.isNotEmpty()} ?: return
                ignoreScrollEvents = true
                val initialPosition = entries[selectedIndex].x
                // findTargetIndex updates selectedIndex as a side effect, so initialPosition must
                // be read before this call.
                entries[findTargetIndex(direction, entries)].run {
                    val targetPosition = x
                    val duration = calculateScrollDuration(initialPosition, x)
                    lineChart.centerViewToAnimated(targetPosition, y, YAxis.AxisDependency.RIGHT, duration)
                    // The highlight and the release of input wait 10 ms past the animation's end.
                    // Going right from the last entry targets the current entry, so this
                    // zero-distance step still blocks input for 150 + 10 ms.
                    this@WeightChartView.handler.postDelayed({
                        lineChart.highlightValue(targetPosition, 0)
                        ignoreScrollEvents = false
                    }, duration + 10)
                }
            }
        } else {
            log.debug("ignoring scroll events")
        }
    }

    /**
     * Clamps at both ends: the index stays 0 when going left from the first entry and stays
     * lastIndex when going right from the last.
     */
    private fun findTargetIndex(direction: ScrollDirection, entries: List<Entry>) = when (direction) {
        ScrollDirection.LEFT -> {
            if (this.selectedIndex == 0) {
                this.selectedIndex
            } else {
                this.selectedIndex--
                this.selectedIndex
            }
        }
        ScrollDirection.RIGHT -> {
            if (this.selectedIndex == entries.lastIndex) {
                this.selectedIndex
            } else {
                this.selectedIndex++
                this.selectedIndex
            }
        }
    }

    /**
     * The distance is truncated to whole x units before scaling, so a 2.5-unit move counts as 2.
     */
    private fun calculateScrollDuration(x: Float, targetPosition: Float) =
            min(abs(x - targetPosition).toLong() * POINT_SCROLL_FACTOR + MIN_SCROLL_DURATION, DEFAULT_SCROLL_DURATION)

    private fun showData(chart: SelectionLineChart, chartBundle: WeightChartDataBundle, indexToSelect: Int) {
        log.debug("showData indexToSelect: {}", indexToSelect)
        // Turned back on only at the end, after the initial highlight.
        scrollBySelectionEnabled = false
        val values: List<Entry> = chartBundle.entries
        // An existing data set keeps its styling and only swaps its values. The notify calls make
        // the chart recompute its bounds.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            val set1 = chart.data.getDataSetByIndex(0) as LineDataSet
            set1.values = values
            set1.notifyDataSetChanged()
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            // Runs on the first call only and builds and styles the single data set. Its label is
            // never shown, because the legend is turned off.
            val set1 = LineDataSet(values, "Dataset 1")
            set1.setDrawIcons(false)
            set1.color = chart.context.getColorCompat(R.color.followup_chart_color_active)
            set1.setCircleColor(chart.context.getColorCompat(R.color.followup_chart_color_circle))
            set1.fillColor = chart.context.getColorCompat(R.color.followup_chart_color_inactive)
            set1.setDrawCircleHole(false)
            set1.setDrawValues(false)
            set1.lineWidth = 6f
            set1.circleRadius = 10f
            chart.legend.isEnabled = false
            set1.setDrawFilled(true)
            set1.isHighlightEnabled = true
            set1.setDrawVerticalHighlightIndicator(false)
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.highLightColor = chart.context.getColorCompat(R.color.target_zone_abnormal)
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1) // add the data sets
            chart.data = LineData(dataSets)
        }

        val xAxis: XAxis = chart.xAxis
        xAxis.setLabelCount(getXLabelCount(chartBundle.range))
        // The x axis spans 0 to the number of axis intervals, independently of the entries' x
        // values.
        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = (chartBundle.axisIntervals.size).toFloat()
        xAxis.valueFormatter = RangeLabelFormatter(chartBundle.range, chartBundle.axisIntervals)

        // Adds 20 percent headroom above the largest y, so 80000 becomes 96000. With no entries,
        // WEIGHT_Y_MAX_DEFAULT is used. This must run before adjust, which reads weightYMax.
        weightYMax = chartBundle.entries.maxByOrNull { it.y }?.run {
            WEIGHT_Y_MAX_INCREASE_FACTOR * y
        } ?: WEIGHT_Y_MAX_DEFAULT
        var y: YAxis = chart.axisLeft
        y.adjust(chartBundle.dataType)

        y = chart.axisRight
        y.adjust(chartBundle.dataType)

        // Refreshes the chart after the axis bounds change, before the visible window is set and
        // the view is centered.
        chart.notifyDataSetChanged()

        // Passing the same minimum and maximum means a WEEK range, for example, always shows 9 x
        // units.
        chart.setVisibleXRange(getVisibleXRange(chartBundle.range), getVisibleXRange(chartBundle.range))

        val entries = chartBundle.entries

        // An index out of range is stored as 0, and any highlight is cleared instead.
        selectedIndex = indexToSelect
        if (entries.size > indexToSelect && indexToSelect >= 0) {
            chart.centerViewTo(entries[indexToSelect].x, entries[indexToSelect].y, YAxis.AxisDependency.RIGHT)
            chart.highlightValue(entries[indexToSelect].x, 0)
        } else {
            selectedIndex = 0
            chart.highlightValues(null)
        }
        // From here on, chart selections also scroll the view.
        scrollBySelectionEnabled = true
    }

    /**
     * Only WEIGHT uses the data-based maximum. FAT_MASS and MUSCLE_MASS use a fixed 0 to 100
     * scale, and any other type leaves the axis bounds as they were.
     */
    private fun YAxis.adjust(weightDataType: WeightDataType) {
        when (weightDataType) {
            WeightDataType.WEIGHT -> {
                axisMaximum = weightYMax
                axisMinimum = WEIGHT_Y_MIN
            }
            WeightDataType.FAT_MASS, WeightDataType.MUSCLE_MASS -> {
                axisMaximum = PERCENT_Y_MAX
                axisMinimum = PERCENT_Y_MIN
            }
            else -> {
            }
        }
    }

    /**
     * This when is exhaustive over WeightRange without an else branch. A new range value stops
     * compilation until it gets a window width here and a label count below.
     */
    private fun getVisibleXRange(range: WeightRange) = when (range) {
        WeightRange.WEEK -> VISIBLE_X_RANGE_DAYS
        WeightRange.MONTH-> VISIBLE_X_RANGE_WEEKS
        WeightRange.YEAR -> VISIBLE_X_RANGE_MONTHS
    }

    /**
     * The label count is one more than the visible width for WEEK (10 vs 9) and MONTH (8 vs 7),
     * and one less for YEAR (13 vs 14).
     */
    private fun getXLabelCount(range: WeightRange) = when (range) {
        WeightRange.WEEK -> X_LABEL_COUNT_DAYS
        WeightRange.MONTH -> X_LABEL_COUNT_WEEKS
        WeightRange.YEAR -> X_LABEL_COUNT_MONTHS
    }

    // Scroll duration from the currently selected entry to the new one: it grows with the distance
    // and is capped at DEFAULT_SCROLL_DURATION, which is also used when there is no current entry.
    private fun calculateScrollDuration(newEntry: Entry)
            = chartBundle?.entries?.get(selectedIndex)?.let { currentEntry ->
        calculateScrollDuration(currentEntry.x, newEntry.x)
    } ?: DEFAULT_SCROLL_DURATION
}
