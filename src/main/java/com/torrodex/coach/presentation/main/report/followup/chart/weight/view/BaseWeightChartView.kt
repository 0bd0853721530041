/*
 * Hosts a SelectionLineChart inside a FrameLayout and gives it a SelectionLineChartRenderer styled
 * from colour and dimension resources. Subclasses supply the chart's layout params and a setup
 * extension. Both run from the base constructor, after the renderer is attached and before the
 * chart is added as the only child.
 */
package com.torrodex.coach.presentation.main.report.followup.chart.weight.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.main.report.followup.chart.weight.SelectionLineChart
import com.torrodex.coach.presentation.main.report.followup.chart.weight.SelectionLineChartRenderer
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider

abstract class BaseWeightChartView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * Called from the base init block, so subclass properties are not yet initialized when it runs
     * and must not be relied on.
     */
    abstract fun SelectionLineChart.setup()

    abstract fun getChartLayoutParams(): ViewGroup.LayoutParams

    protected val lineChart: SelectionLineChart

    init {
        lineChart = SelectionLineChart(context).apply {
            // Evaluated during base construction, with the same subclass-initialization caveat as
            // setup.
            layoutParams = getChartLayoutParams()
            renderer = SelectionLineChartRenderer(
                this as LineDataProvider,
                animator,
                viewPortHandler
            ).apply {
                // The selected dot is drawn with the outer radius and active colour, and
                // unselected dots use the inner radius.
                outerColor = context.getColorCompat(R.color.followup_chart_color_active)
                outerRadius =
                    context.resources.getDimensionPixelSize(R.dimen.weight_chart_dot_selected_radius).toFloat()
                innerRadius = context.resources.getDimensionPixelSize(R.dimen.weight_chart_dot_radius).toFloat()
            }
        }

        // Runs after the renderer is replaced, so setup can adjust the configured renderer rather
        // than the default one.
        lineChart.setup()
        addView(lineChart)
    }

    companion object {
        const val CIRCLE_RADIUS = 10f
        const val LINE_WIDTH = 6f
    }
}
