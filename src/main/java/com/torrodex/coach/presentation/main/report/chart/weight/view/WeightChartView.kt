/*
 * Shows a horizontally scrolling line chart of weight entries with one selected point, and moves
 * that selection either by taps or by one-step scrolls. setChartData stores the bundle, and
 * showData then builds or refreshes the single data set, sets the x-axis labels and range and
 * fixes the y range. It then centers on and highlights the requested entry. scrollByStep shifts
 * selectedIndex through moveSelection, animates the viewport and blocks touches through
 * ignoreScrollEvents until onScrollSettled highlights the new point. Each highlight reaches the
 * chart's selection listener, which animates to the point only after a load has finished and
 * reports the entry's index to selectedListener.
 */
package com.torrodex.coach.presentation.main.report.chart.weight.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torrodex.coach.articles.chart.GuidelineLineChart
import com.torrodex.coach.articles.chart.GuidelineRenderer
import com.torrodex.coach.articles.chart.ValueSelectionListener
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.axis.FadingXAxisRenderer
import com.torrodex.coach.articles.scroll.Direction
import com.torrodex.coach.articles.color.ColorCompat
import com.torrodex.coach.articles.weightchart2.WeightChartDataBundle
import com.torrodex.coach.articles.font.FontLoader
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.torrodex.coach.articles.weightchart.RangeLabelFormatter
import com.geonaute.geonaute.R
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

    private val log: Logger by lazyLogger()

    /**
     * Index into chartData's entries of the highlighted point; showData sets it from the caller
     * and moveSelection shifts it by one.
     */
    private var selectedIndex = 0

    /**
     * Called with the position of the selected entry in the bundle's entries, as found by the
     * chart's selection listener.
     */
    var selectedListener: ((index: Int) -> Unit)? = null
    /**
     * Holds the last bundle passed to setChartData; while it is null, step scrolls do nothing and
     * scrollDuration falls back to 800 ms.
     */
    private var chartData: WeightChartDataBundle? = null

    /**
     * Dots are drawn by GuidelineRenderer with outer and inner radii taken from dimension
     * resources, and the x axis uses FadingXAxisRenderer.
     */
    private val chart = GuidelineLineChart(context).apply {
        layoutParams = getChartLayoutParams()

        renderer = GuidelineRenderer(this, animator, viewPortHandler).apply {
            setOuterColor(context.resolveColor(R.color.vtmn_cobalt500))
            setOuterRadius(
                context.resources.getDimensionPixelSize(R.dimen.weight_chart_dot_selected_radius).toFloat()
            )
            setInnerRadius(
                context.resources.getDimensionPixelSize(R.dimen.weight_chart_dot_radius).toFloat()
            )
        }
        setXAxisRenderer(
            FadingXAxisRenderer(
                viewPortHandler,
                xAxis,
                getTransformer(axisLeft.axisDependency),
                true
            )
        )
    }

    /**
     * Runs after chart is built but before the properties declared below this block get their
     * initializers, so setup only registers listeners that read those properties later.
     */
    init {
        chart.setup()
        addView(chart)
    }

    /**
     * Stays false while showData runs, so the highlight that showData itself triggers reports the
     * selection but does not start an animated re-centering.
     */
    private var dataLoaded = false

    /**
     * Moves the selection one entry left or right and animates the chart to it. Only one step runs
     * at a time: ignoreScrollEvents is set here and cleared by onScrollSettled 10 ms after the
     * animation's duration, and calls made in between are only logged.
     */
    fun scrollByStep(direction: Direction) {
        if (selectedIndex == 0 && direction == Direction.LEFT) {
            return
        }
        if (ignoreScrollEvents.not()) {
            log.debug("NOT ignoring scroll events")
            chartData?.entries?.let { entries ->
                if (entries.isNotEmpty()) {
                    // set the blocking flag
                    ignoreScrollEvents = true
                    // Read before moveSelection changes selectedIndex, so the duration reflects
                    // the distance between the old and the new entry.
                    val currentX = entries[selectedIndex].x
                    val nextEntry = entries[moveSelection(direction, entries)]
                    val x = nextEntry.x
                    val y = nextEntry.y

                    // Example: stepping from x 4 to x 5 gives 150 + 20 = 170 ms.
                    val duration = durationForDistance(currentX, x)
                    chart.centerViewToAnimated(x, y, YAxis.AxisDependency.RIGHT, duration)

                    // The highlight waits for the animation's length plus a 10 ms margin so it
                    // lands after the movement.
                    handler.postDelayed({ onScrollSettled(x) }, duration + 10)
                }
            }
        } else {
            log.debug("ignoring scroll events")
        }
    }

    /**
     * True while a stepped scroll animates; touches are intercepted and new steps ignored until
     * onScrollSettled resets it.
     */
    private var ignoreScrollEvents = false

    /**
     * Returning true takes the touch stream away from the chart child, so taps cannot change the
     * highlight during a step animation.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ignoreScrollEvents) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Animation length is 150 ms plus 20 ms per x unit, capped at 800 ms. The distance is
     * truncated to whole units, so 2.9 units gives 190 ms, 32 units gives 790 ms, and 33 or more
     * give 800 ms.
     */
    private fun durationForDistance(from: Float, to: Float): Long {
        return min(150.toLong() + 20 * abs(from - to).toLong(), 800.toLong())
    }

    /**
     * Gives the duration for animating from the currently selected entry to a tapped one; with no
     * bundle, or with selectedIndex outside the entries, it returns 800 ms.
     */
    private fun scrollDuration(newEntry: Entry): Long {
        return chartData?.let { data ->
            val currentX = data.entries.getOrNull(selectedIndex)?.x
            val targetX = newEntry.x

            if (currentX != null) {
                durationForDistance(currentX, targetX)
            } else {
                null
            }
        } ?: return 800.toLong()
    }

    /**
     * Highlighting here triggers the selection listener, which re-centers on the same point
     * (distance zero, so 150 ms) and reports its index; only after that are touches and steps let
     * through again.
     */
    private fun onScrollSettled(x: Float) {
        chart.highlightValue(x, 0)
        ignoreScrollEvents = false
    }

    /**
     * Sets a fixed range for each data type: weight spans 0 to maxYValue, while fat and muscle
     * mass span 0 to 100. It reads maxYValue, so showData must update that value before calling
     * it.
     */
    private fun applyAxisRange(axisLeft: YAxis, dataType: WeightDataType) {
        when (dataType) {
            WeightDataType.WEIGHT -> {
                axisLeft.axisMaximum = maxYValue
                axisLeft.axisMinimum = 0f
            }
            WeightDataType.FAT_MASS, WeightDataType.MUSCLE_MASS -> {
                axisLeft.axisMaximum = 100f
                axisLeft.axisMinimum = 0f
            }
        }
    }

    /**
     * Top of the weight y range; showData recomputes it for each bundle, and this value is the
     * fallback when the bundle has no entries.
     */
    private var maxYValue: Float = 144000f

    /**
     * Member extension, so inside it `chart` and `this` refer to the same chart object.
     */
    fun GuidelineLineChart.setup() {
        isDragDecelerationEnabled = false

        chart.setOnChartValueSelectedListener(
            ValueSelectionListener(
                onSelected = { e, _ ->
                    e?.let {
                        // During showData the listener only reports the index, so loading a bundle
                        // does not animate.
                        if (dataLoaded) {
                            log.debug("calculateScrollDuration(e) returns: {}", scrollDuration(it))
                            centerViewToAnimated(
                                it.x,
                                it.y,
                                YAxis.AxisDependency.RIGHT,
                                scrollDuration(it)
                            )
                        }
                        // binarySearch compares x values truncated to Int, so entries must be
                        // sorted by x; with no bundle the callback is skipped.
                        selectedListener?.invoke(
                            chartData?.entries?.binarySearch { entry ->
                                entry.x.toInt() - (e.x.toInt())
                            } ?: return@let
                        )
                    }
                },
                onNothingSelected = {
                    chartData?.entries?.let { entries ->
                        if (entries.isNotEmpty()) {
                            // Re-highlighting the current entry keeps one point selected whenever
                            // entries exist, and it calls onSelected again.
                            val currentEntry = entries[selectedIndex]
                            highlightValue(currentEntry.x, 0)
                        }
                    }
                }
            )
        )
        setDrawGuideline(true)

        xAxis.apply {
            isEnabled = true
            setDrawGridLines(false)
            axisLineWidth = resources.getDimension(R.dimen.my_weight_x_axis_width)
            axisLineColor = ColorCompat.getColor(context, R.color.vtmn_cobalt010)
            position = XAxis.XAxisPosition.BOTTOM

            // Granularity 1 keeps axis labels on whole x steps.
            granularity = 1f
            isGranularityEnabled = true
            disableGridDashedLine()

            typeface = FontLoader.loadFont(context, R.font.roboto)
            setTextColor(context.resolveColor(R.color.grey_dark))
        }

        // disable left and right axis contents
        axisLeft.isEnabled = false
        axisRight.isEnabled = false
        description.isEnabled = false
        // disable scaling && dragging
        setScaleXEnabled(false)
        setScaleYEnabled(false)
        isDragEnabled = false

        // clamp Y axis to hardcoded maxY value
        isAutoScaleMinMaxEnabled = false
    }

    /**
     * Fills the parent with equal left and right margins from a dimension resource; it is called
     * while the chart property is being initialized.
     */
    private fun getChartLayoutParams(): ViewGroup.LayoutParams {
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).also {
            val hMargin = context.resources.getDimensionPixelSize(R.dimen.my_weight_chart_horizontal_margin)
            it.setMargins(hMargin, 0, hMargin, 0)
        }
    }

    /**
     * Changes selectedIndex by one within 0..lastIndex and returns the new value. The when result
     * is discarded, and let reads the field after the post-increment, so index 3 moving RIGHT
     * returns 4. At lastIndex the index stays unchanged.
     */
    private fun moveSelection(direction: Direction, entries: List<Entry>): Int {
        return when (direction) {
            Direction.LEFT -> if (selectedIndex != 0) selectedIndex-- else selectedIndex
            Direction.RIGHT -> if (selectedIndex != entries.lastIndex) selectedIndex++ else selectedIndex
        }.let { selectedIndex }
    }

    /**
     * Width of the visible x window in axis units; showData passes it as both minimum and maximum,
     * so the window cannot widen or narrow.
     */
    private fun getVisibleRange(range: WeightRange) = when (range) {
        WeightRange.WEEK -> 9f
        WeightRange.MONTH -> 7f
        WeightRange.YEAR -> 14f
    }

    /**
     * Number of labels handed to the x axis for each range.
     */
    private fun getLabelCount(range: WeightRange) = when (range) {
        WeightRange.WEEK -> 10
        WeightRange.MONTH -> 8
        WeightRange.YEAR -> 13
    }

    /**
     * If indexToSelect falls outside the bundle's entries, the chart shows no highlight and the
     * selection resets to 0.
     */
    fun setChartData(chartBundle: WeightChartDataBundle, indexToSelect: Int) {
        chartData = chartBundle
        showData(chart, chartBundle, indexToSelect)
    }

    private fun showData(lineChart: GuidelineLineChart, bundle: WeightChartDataBundle, indexToSelect: Int) {
        log.debug("showData indexToSelect: {}", indexToSelect)
        dataLoaded = false

        // The first load creates the data set. Later loads replace the values of data set 0 and
        // notify both the data and the chart, so the styling from the first load is kept.
        if (lineChart.data == null || lineChart.data?.dataSetCount ?: 0 <= 0) {
            val dataSet = LineDataSet(bundle.entries, "Dataset 1").apply {
                setDrawIcons(false)
                color = context.resolveColor(R.color.vtmn_cobalt500)
                setCircleColor(context.resolveColor(R.color.vtmn_cobalt500))
                fillColor = context.resolveColor(R.color.vtmn_cobalt500)
                // Fill alpha runs from 0 to 255, so 25 gives a faint area under the line.
                fillAlpha = 25
                setDrawCircleHole(false)
                setDrawValues(false)
                lineWidth = 6f
                circleRadius = 10f
            }
            lineChart.legend.also { it.isEnabled = false }

            dataSet.apply {
                setDrawFilled(true)
                isHighlightEnabled = true
                setDrawVerticalHighlightIndicator(false)
                setDrawHorizontalHighlightIndicator(false)
                highLightColor = context.resolveColor(R.color.vtmn_red400)
            }

            // create a data object with the data sets
            val data = LineData(mutableListOf<ILineDataSet>().apply { add(dataSet) })
            lineChart.data = data
        } else { // chart data is already valid
            (lineChart.data.getDataSetByIndex(0) as LineDataSet).apply {
                setValues(bundle.entries)
                notifyDataSetChanged()
            }
            lineChart.data.notifyDataChanged()
            lineChart.notifyDataSetChanged()
        }

        with(lineChart.xAxis) {
            setLabelCount(getLabelCount(bundle.range))
            axisMinimum = 0f
            // The x axis spans 0 to the interval count, so 12 intervals give 0..12, with label
            // text from RangeLabelFormatter.
            axisMaximum = bundle.intervals.size.toFloat()
            valueFormatter = RangeLabelFormatter(bundle.range, bundle.intervals)
        }

        // Leaves 20% headroom above the highest point, so a maximum of 80 gives 96; a bundle
        // without entries uses the fallback.
        maxYValue = bundle.entries.maxByOrNull { it.y }?.y?.times(1.2f) ?: 144000f
        // Both axes get the same range, so centerViewTo on the right axis agrees with the left
        // one.
        lineChart.apply { applyAxisRange(axisLeft, bundle.dataType);applyAxisRange(axisRight, bundle.dataType) }

        lineChart.notifyDataSetChanged()
        val xVisibleRange = getVisibleRange(bundle.range)
        lineChart.setVisibleXRange(xVisibleRange, xVisibleRange)

        // highlight the datapoint to select
        val entries = bundle.entries

        // Set before the bounds check, and reset to 0 in the else branch.
        selectedIndex = indexToSelect
        if (entries.size > indexToSelect && indexToSelect >= 0) {
            lineChart.centerViewTo(
                entries[indexToSelect].x,
                entries[indexToSelect].y,
                YAxis.AxisDependency.RIGHT
            )
            // Fires the selection listener while dataLoaded is false, so selectedListener receives
            // the index without a second animation.
            lineChart.highlightValue(entries[indexToSelect].x, 0)
        } else {
            selectedIndex = 0
            // Passing null clears every highlight.
            lineChart.highlightValues(null)
        }

        // From here on, each highlight also animates the chart to the selected point.
        dataLoaded = true
    }

    companion object {

        const val MAX_LABEL_COUNT = 8
    }
}
