/*
 * Shows a small, static line chart of weight entries at a fixed height, with its rightmost point
 * highlighted by the same dot renderer the full chart uses. Construction builds the chart and runs
 * setup, which turns off the axes, description, scaling and dragging. setChartEntries then
 * replaces the whole data set on every call.
 */
package com.torrodex.coach.presentation.main.report.chart.weight.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrodex.coach.articles.chart.GuidelineLineChart
import com.torrodex.coach.articles.chart.GuidelineRenderer
import com.torrodex.coach.articles.extensions.resolveColor
import com.geonaute.geonaute.R
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class WeightPreviewChartView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Publicly exposed; its dots use GuidelineRenderer with outer and inner radii from dimension
     * resources.
     */
    val lineChart = GuidelineLineChart(context).apply {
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
    }

    init {
        lineChart.setup()
        addView(lineChart)
    }

    /**
     * Member extension on the chart; turning off clipping lets the line and dots draw past the
     * content area, so points at the edges are not cut.
     */
    fun GuidelineLineChart.setup() {
        // disable all axis contents
        xAxis.isEnabled = false
        axisLeft.isEnabled = false
        axisRight.isEnabled = false
        description.isEnabled = false
        // disable scaling && dragging
        setScaleEnabled(false)
        isDragEnabled = false
        setClipValuesToContent(false)
    }

    fun setChartEntries(chartEntries: List<Entry>) {
        showEntries(lineChart, chartEntries)
    }

    /**
     * Builds a new data set on every call rather than updating the existing one, so no state
     * carries over from earlier entries. The line is not filled, and the highlight lines are off,
     * so only the dot marks the selection.
     */
    private fun showEntries(
        lineChart: GuidelineLineChart,
        entries: List<Entry>
    ) {
        val set1: LineDataSet
        set1 = LineDataSet(entries, "Dataset 1")
        set1.setDrawIcons(false)
        set1.setColor(context.resolveColor(R.color.vtmn_cobalt500))
        set1.setCircleColor(context.resolveColor(R.color.vtmn_cobalt500))

        set1.setDrawCircleHole(false)

        set1.setDrawValues(false)

        set1.lineWidth = 6f
        set1.circleRadius = 10f

        lineChart.legend.isEnabled = false

        set1.setDrawFilled(false)
        set1.isHighlightEnabled = true
        set1.setDrawVerticalHighlightIndicator(false)
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.highLightColor = context.resolveColor(R.color.vtmn_red400)

        lineChart.setDrawMarkers(true)

        // create a data object with the data sets
        val data = LineData(mutableListOf<ILineDataSet>().apply { add(set1) })

        // set data
        lineChart.data = data
        // xMax is the largest x across the entries, so the rightmost point is highlighted.
        lineChart.highlightValue(data.xMax, 0)

        lineChart.notifyDataSetChanged()
    }

    /**
     * Width matches the parent; the height is fixed by a dimension resource.
     */
    fun getChartLayoutParams(): ViewGroup.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.item_weight_chart_height)
        )
    }
}
