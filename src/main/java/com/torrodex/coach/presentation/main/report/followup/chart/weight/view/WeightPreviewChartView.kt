/*
 * Hosts a non-interactive line chart that previews weight entries. The constructor builds the
 * chart and installs a selection renderer whose colour and radii come from resources. It then
 * disables axes, description, scaling and dragging, and adds the chart as the only child. showData
 * wraps the entries in one styled data set, replaces the chart's data and starts with the
 * rightmost entry highlighted.
 */
package com.torrodex.coach.presentation.main.report.followup.chart.weight.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.main.report.followup.chart.weight.SelectionLineChart
import com.torrodex.coach.presentation.main.report.followup.chart.weight.SelectionLineChartRenderer
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class WeightPreviewChartView : FrameLayout {

    val lineChart: SelectionLineChart

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        lineChart = SelectionLineChart(context)
        lineChart.layoutParams = chartLayoutParams
        // The renderer is replaced before setup and data are applied. Its outer and inner radii
        // come from two separate dimension resources.
        lineChart.renderer = SelectionLineChartRenderer(lineChart, lineChart.animator, lineChart.viewPortHandler).apply {
            outerColor = context.getColorCompat(R.color.followup_chart_color_active)
            outerRadius = context.resources.getDimensionPixelSize(R.dimen.weight_chart_dot_selected_radius).toFloat()
            innerRadius = context.resources.getDimensionPixelSize(R.dimen.weight_chart_dot_radius).toFloat()
        }
        lineChart.setup()
        addView(lineChart)
    }

    fun showData(
        chartEntries: List<Entry>,
    ) {
        lineChart.showData(chartEntries)
    }

    fun SelectionLineChart.setup() {
        xAxis.isEnabled = false
        axisLeft.isEnabled = false
        axisRight.isEnabled = false
        description.isEnabled = false
        isScaleEnabled = false
        isDragEnabled = false
        // With clipping off, the thick line and dots can draw past the edges of the content area.
        setClipValuesToContent(false)
    }

    private fun SelectionLineChart.showData(chartEntries: List<Entry>) {
        LineDataSet(chartEntries, "Dataset 1").let { dataSet ->
            with(dataSet) {
                setDrawIcons(false)
                color = context.getColorCompat(R.color.followup_chart_color_active)
                circleColor = context.getColorCompat(R.color.followup_chart_color_circle)
                setDrawCircleHole(false)
                setDrawValues(false)
                lineWidth = WEIGHT_CHART_LINE_WIDTH
                circleRadius = WEIGHT_CHART_CIRCLE_RADIUS
                // Inside this block, legend and context resolve to the chart, not the data set.
                legend.isEnabled = false
                setDrawFilled(false)

                isHighlightEnabled = true
                setDrawVerticalHighlightIndicator(false)
                setDrawHorizontalHighlightIndicator(false)
                highLightColor = context.getColorCompat(R.color.target_zone_abnormal)
            }

            setDrawMarkers(true)

            val dataSets = arrayListOf<ILineDataSet>(dataSet)
            val data = LineData(dataSets)
            // Each call replaces all previous data. The single data set sits at index 0, which the
            // highlight below relies on.
            setData(data)

            // Initially highlight the entry with the largest x value.
            highlightValue(data.xMax, 0)
            notifyDataSetChanged()
        }
    }

    /**
     * Because this is a getter, each read builds new full-width params at the fixed chart height.
     */
    val chartLayoutParams: ViewGroup.LayoutParams
        get() = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.item_weight_chart_height)
        )
}
