/*
 * A line chart view on MPAndroidChart's BarLineChartBase that installs its own touch listener, a
 * GuidelineRenderer for series and highlights, and a FadingXAxisRenderer. It then replaces the
 * whole draw pass with its own order. Each frame draws the data, the grid background, an optional
 * vertical center guideline with a triangle at each end, the axes and grid lines, limit lines
 * around the highlights, and finally the labels, legend, description and markers.
 */
package com.torrodex.coach.articles.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.j00.FadingXAxisRenderer
import com.geonaute.geonaute.R
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import com.github.mikephil.charting.renderer.LineChartRenderer

class GuidelineLineChart(context: Context) : BarLineChartBase<LineData>(context), LineDataProvider {

	init {
		drawGuideline = false
	}

	/**
	 * Displays a verticle line at the center of the [GuidelineLineChart]
	 */
	var drawGuideline: Boolean = false
		set(value) {
			field = value
			// Recomputes the chart through the library's notifyDataSetChanged on every assignment,
			// even when the value is unchanged.
			notifyDataSetChanged()
		}

	/**
	 * Gives the renderer the chart data as LineData; the cast is non-null, so it only works once
	 * data is set, as it is after the null check in onDraw.
	 */
	override fun getLineData() = super.getData() as LineData

	override fun init() {
		super.init()

		mChartTouchListener = BarLineChartTouchListener(this, mViewPortHandler.matrixTouch, 1.0f)
		mRenderer = GuidelineRenderer(this, mAnimator, mViewPortHandler)
		mXAxisRenderer = FadingXAxisRenderer(
			mViewPortHandler = mViewPortHandler,
			xAxis = mXAxis,
			trans = mLeftAxisTransformer
		)
	}


	override fun onDetachedFromWindow() {
		// releases the bitmap held by the renderer
		if (mRenderer != null && mRenderer is LineChartRenderer) {
			(mRenderer as LineChartRenderer).releaseBitmap()
		}
		super.onDetachedFromWindow()
	}

	override fun onDraw(canvas: Canvas) {
		// super.onDraw is never called, so with no data the view draws nothing, not even the
		// library's empty-chart text.
		if (mData == null)
			return

		// Series, values and extras go down first, so the grid background, guideline, axes and
		// grid lines that follow are painted over them.
		mRenderer.drawValues(canvas)
		mRenderer.drawData(canvas)
		mRenderer.drawExtras(canvas)

		drawGridBackground(canvas)
		if (drawGuideline) {
			drawGuidelines(canvas)
		}

		if (mAutoScaleMinMaxEnabled) {
			autoScale()
		}

		// Axis ranges are computed before any axis rendering below, so lines, grid lines and
		// labels use the current minimum and maximum.
		if (mAxisLeft.isEnabled)
			mAxisRendererLeft.computeAxis(
				mAxisLeft.mAxisMinimum,
				mAxisLeft.mAxisMaximum,
				mAxisLeft.isInverted
			)

		if (mAxisRight.isEnabled)
			mAxisRendererRight.computeAxis(
				mAxisRight.mAxisMinimum,
				mAxisRight.mAxisMaximum,
				mAxisRight.isInverted
			)

		if (mXAxis.isEnabled)
			mXAxisRenderer.computeAxis(
				mXAxis.mAxisMinimum,
				mXAxis.mAxisMaximum,
				false
			)

		mXAxisRenderer.renderAxisLine(canvas)
		mAxisRendererLeft.renderAxisLine(canvas)
		mAxisRendererRight.renderAxisLine(canvas)

		mXAxisRenderer.renderGridLines(canvas)
		mAxisRendererLeft.renderGridLines(canvas)
		mAxisRendererRight.renderGridLines(canvas)

		// Limit lines flagged to sit behind the data are drawn before the highlights; the other
		// limit lines are drawn after them.
		if (mXAxis.isEnabled && mXAxis.isDrawLimitLinesBehindDataEnabled)
			mXAxisRenderer.renderLimitLines(canvas)


		if (mAxisLeft.isEnabled && mAxisLeft.isDrawLimitLinesBehindDataEnabled)
			mAxisRendererLeft.renderLimitLines(canvas)

		if (mAxisRight.isEnabled && mAxisRight.isDrawLimitLinesBehindDataEnabled)
			mAxisRendererRight.renderLimitLines(canvas)

		if (valuesToHighlight())
			mRenderer.drawHighlighted(canvas, mIndicesToHighlight)

		if (mXAxis.isEnabled && !mXAxis.isDrawLimitLinesBehindDataEnabled)
			mXAxisRenderer.renderLimitLines(canvas)

		if (mAxisLeft.isEnabled && !mAxisLeft.isDrawLimitLinesBehindDataEnabled)
			mAxisRendererLeft.renderLimitLines(canvas)

		if (mAxisRight.isEnabled && !mAxisRight.isDrawLimitLinesBehindDataEnabled)
			mAxisRendererRight.renderLimitLines(canvas)

		mXAxisRenderer.renderAxisLabels(canvas)
		mAxisRendererLeft.renderAxisLabels(canvas)
		mAxisRendererRight.renderAxisLabels(canvas)

		mLegendRenderer.renderLegend(canvas)

		drawDescription(canvas)

		drawMarkers(canvas)

	}

	/**
	 * Builds its paints and sizes from resources on each call. It draws a vertical line at the
	 * canvas's horizontal center, from the top edge down to the bottom of the content area, then
	 * adds a filled triangle pointing down at the top and one pointing up at the content bottom.
	 */
	private fun drawGuidelines(canvas: Canvas) {
		val context = getContext()
		val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
			color = context.resolveColor(R.color.vtmn_rock020)
			strokeWidth = context.resources.getDimensionPixelSize(R.dimen.my_weight_guideline_width)
					.toFloat()
			style = Paint.Style.STROKE
		}
		// Uses the whole canvas width, not the content area, with integer division: a canvas 1081
		// px wide gives a centerX of 540.
		val centerX = (canvas.width / 2).toFloat()

		val contentBottom = mViewPortHandler.contentBottom()
		canvas.drawLine(centerX, 0f, centerX, contentBottom, centerPaint)
		val trianglePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
			color = context.resolveColor(R.color.vtmn_cobalt010)
			strokeWidth = context.resources.getDimensionPixelSize(R.dimen.my_weight_guideline_width)
					.toFloat()
			style = Paint.Style.FILL_AND_STROKE
		}

		val triangleWidth =
			context.resources.getDimensionPixelSize(R.dimen.my_weight_guideline_triangle_width)
				.toFloat()
		val triangleHeight =
			context.resources.getDimensionPixelSize(R.dimen.my_weight_guideline_triangle_height)
				.toFloat()

		// The base lies on the top edge and the apex sits triangleHeight below it; with centerX
		// 540 and triangleWidth 20, the corners are (530, 0), (540, triangleHeight) and (550, 0).
		val pathTop = Path().apply {
			moveTo(centerX - triangleWidth / 2, 0f)
			lineTo(centerX, triangleHeight)
			lineTo(centerX + triangleWidth / 2, 0f)
			close()
		}
		canvas.drawPath(pathTop, trianglePaint)

		val pathBottom = Path().apply {
			moveTo(centerX - triangleWidth / 2, contentBottom)
			lineTo(centerX, contentBottom - triangleHeight)
			lineTo(centerX + triangleWidth / 2, contentBottom)
			close()
		}
		canvas.drawPath(pathBottom, trianglePaint)

	}
}
