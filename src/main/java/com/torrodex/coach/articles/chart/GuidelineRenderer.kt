/*
 * Extends the library's LineChartRenderer so that, after its normal highlight drawing, every
 * highlighted entry also gets a dot: an outer circle with a smaller inner circle drawn on top of
 * it. The radii and colors are public fields that are read on each draw, so changes show on the
 * next redraw.
 */
package com.torrodex.coach.articles.chart

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class GuidelineRenderer(
	chart: LineDataProvider,
	animator: ChartAnimator,
	viewPortHandler: ViewPortHandler
) : LineChartRenderer(chart, animator, viewPortHandler) {

	/**
	 * radius of the outer circle
	 * default value is 45
	 */
	var outerRadius = 45f

	/**
	 * radius of the inner circle
	 * default value is 32
	 */
	var innerRadius = 32f

	/**
	 * color of the outer circle
	 * default color is [Color.BLACK]
	 */
	var outerColor: Int = Color.BLACK

	/**
	 * color of the inner circle
	 * default color is [Color.WHITE]
	 */
	var innerColor: Int = Color.WHITE

	@Suppress("NOTHING_TO_INLINE")
	private inline fun createPaint(color: Int, style: Paint.Style = Paint.Style.FILL): Paint {
		// A new Paint is created on each call, so every dot allocates two.
		return Paint(1).apply {
			this.color = color
			this.style = style
		}
	}

	private fun drawDot(
		canvas: Canvas,
		x: Float,
		y: Float
	) {
		val outerPaint =
			createPaint(color = outerColor)
		val innerPaint =
			createPaint(color = innerColor)

		canvas.drawCircle(x, y, outerRadius, outerPaint)
		// The inner circle is drawn second, on top; a ring of the outer color shows only when
		// innerRadius is smaller than outerRadius.
		canvas.drawCircle(x, y, innerRadius, innerPaint)
	}

	private fun drawHighlights(canvas: Canvas, indices: Array<Highlight>) {
		indices.forEach { drawHighlight(canvas, it) }
	}

	private fun drawHighlight(canvas: Canvas, high: Highlight) {
		val set: ILineDataSet? = (mChart.lineData.getDataSetByIndex(high.dataSetIndex))
		// A highlight whose data set is missing, or has highlighting disabled, gets no dot.
		if (set == null || !set.isHighlightEnabled) return
		val e = set.getEntryForXValue(high.x, high.y)
		if (!isInBoundsX(e, set)) return
		// The y value is scaled by the animator's phaseY, so the dot follows the line while it
		// animates in.
		val pix = mChart.getTransformer(set.axisDependency)
			.getPixelForValues(e.x, e.y * mAnimator.phaseY)
		drawDot(canvas, pix.x.toFloat(), pix.y.toFloat())
	}

	override fun drawHighlighted(canvas: Canvas?, indices: Array<Highlight>?) {
		// The base highlight is drawn first, so the dot lands on top of it.
		super.drawHighlighted(canvas, indices)
		if (canvas == null || indices == null) return
		drawHighlights(canvas, indices)
	}
}
