/*
 * Extends MPAndroidChart's LineChartRenderer so that each highlighted entry also gets two
 * concentric filled circles: an outerColor disc under a smaller innerColor disc, which shows as a
 * ring. Each highlight is resolved to its data set and entry and mapped to pixels through that
 * set's axis transformer. A highlight is skipped when its set is missing or has highlighting
 * disabled, or when its entry is outside the visible x bounds.
 */
package com.torrodex.coach.presentation.main.report.followup.chart.weight

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class SelectionLineChartRenderer(
        chart: LineDataProvider,
        animator: ChartAnimator,
        viewPortHandler: ViewPortHandler
) : LineChartRenderer(chart, animator, viewPortHandler) {

    /**
     * The radii go straight to drawCircle as pixels, so the ring is outerRadius minus innerRadius,
     * 13 px, thick by default.
     */
    var outerRadius = 45f                       // outer radius of the circle
    var innerRadius = 32f                       // inner radius of the circle
    var outerColor = Color.BLACK
    var innerColor = Color.WHITE

    override fun drawHighlighted(c: Canvas?, indices: Array<Highlight>?) {
        // The superclass highlight lines are drawn first, so the circles cover them where they
        // cross.
        super.drawHighlighted(c, indices)
        if (c == null || indices == null) {
            return
        }
        drawHighLightCircles(c, indices)
    }

    /**
     * Draw the selected node
     */
    private fun drawHighLightCircles(c: Canvas, indices: Array<Highlight>) {
        for (high in indices) {
            handleHighLightCircle(c, high)
        }
    }

    private fun handleHighLightCircle(canvas: Canvas, highlight: Highlight) {
        val dataSet = mChart.lineData.getDataSetByIndex(highlight.dataSetIndex)
        if (dataSet == null || !dataSet.isHighlightEnabled) {
            return
        }

        val entry = dataSet.getEntryForXValue(highlight.x, highlight.y)
        if (!isInBoundsX(entry, dataSet)) {
            return
        }
        val trans = mChart.getTransformer(dataSet.axisDependency)

        // y is scaled by the animation phase so the circle follows the y animation; an entry at y
        // 80 with phaseY 0.5 is drawn at the pixel for 40.
        val pixels = trans.getPixelForValues(entry.x, entry.y * mAnimator.phaseY)
        drawHighLightCircle(canvas, pixels.x.toFloat(), pixels.y.toFloat())
    }

    private fun drawHighLightCircle(canvas: Canvas, x: Float, y: Float) {
        // The outer disc is painted first and the inner disc over it, leaving only the outer band
        // visible.
        canvas.drawCircle(x, y, outerRadius, outerColor.asPaint())
        canvas.drawCircle(x, y, innerRadius, innerColor.asPaint())
    }

    /**
     * Builds a new anti-aliased Paint on each call, filled unless another style is passed.
     */
    private fun Int.asPaint(style: Paint.Style = Paint.Style.FILL) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = this@asPaint
        this.style = style
    }
}
