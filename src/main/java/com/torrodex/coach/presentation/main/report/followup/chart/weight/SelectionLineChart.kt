/*
 * A line chart on MPAndroidChart's BarLineChartBase that installs SelectionLineChartRenderer to
 * ring highlighted points and TwoLineXAxisRenderer for the x axis. It can also overlay a vertical
 * guideline with two triangles at the canvas's horizontal center. onDraw uses its own drawing
 * order: the data series first, then the grid background, the optional guideline, the axes, limit
 * lines, highlights, labels, legend, description and markers. Assigning drawGuideline calls
 * notifyDataSetChanged so the chart recomputes.
 */
package com.torrodex.coach.presentation.main.report.followup.chart.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.main.statistics.chart.widget.TwoLineXAxisRenderer
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import com.github.mikephil.charting.renderer.LineChartRenderer

/**
 * Implements LineDataProvider so the renderer created in init can read lineData and the axis
 * transformers from this chart.
 */
class SelectionLineChart : BarLineChartBase<LineData>, LineDataProvider {
    constructor(context: Context) : super(context) {
        this.drawGuideline = false
    }

    constructor(drawGuideline: Boolean, context: Context) : super(context) {
        // The body runs after the property initializer below has set the field to false, so this
        // setter call, with its notifyDataSetChanged, is what takes effect.
        this.drawGuideline = drawGuideline
    }

    var drawGuideline: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun init() {
        super.init()
        mChartTouchListener = BarLineChartTouchListener(this, mViewPortHandler.matrixTouch, 1f)
        // The animator is handed over so the renderer can scale highlight positions by the y
        // animation phase.
        mRenderer = SelectionLineChartRenderer(this, mAnimator!!, mViewPortHandler)
        // The x-axis renderer maps positions through the left axis transformer.
        mXAxisRenderer = TwoLineXAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer)
    }

    override fun getLineData(): LineData = mData

    override fun onDraw(canvas: Canvas) {
        // Nothing at all is painted while no data has been set.
        if (mData == null) return
        // Value labels go down first, so the lines and point circles from drawData and drawExtras
        // paint over them.
        mRenderer!!.drawValues(canvas)
        mRenderer!!.drawData(canvas)
        mRenderer!!.drawExtras(canvas)

        drawGridBackground(canvas)
        if (drawGuideline) {
            drawGuideline(canvas)
        }
        // Axis ranges are recomputed here, after the data pass has already run.
        if (mAutoScaleMinMaxEnabled) {
            autoScale()
        }
        if (mAxisLeft.isEnabled)
            mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, mAxisLeft.isInverted)
        if (mAxisRight.isEnabled)
            mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, mAxisRight.isInverted)
        if (mXAxis.isEnabled)
            // The x axis is always computed as not inverted.
            mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false)

        mXAxisRenderer.renderAxisLine(canvas)
        mAxisRendererLeft.renderAxisLine(canvas)
        mAxisRendererRight.renderAxisLine(canvas)
        mXAxisRenderer.renderGridLines(canvas)
        mAxisRendererLeft.renderGridLines(canvas)
        mAxisRendererRight.renderGridLines(canvas)
        // Limit lines flagged to sit behind the data are drawn here, before the highlights; the
        // others are drawn after them below.
        if (mXAxis.isEnabled && mXAxis.isDrawLimitLinesBehindDataEnabled)
            mXAxisRenderer.renderLimitLines(canvas)
        if (mAxisLeft.isEnabled && mAxisLeft.isDrawLimitLinesBehindDataEnabled)
            mAxisRendererLeft.renderLimitLines(canvas)
        if (mAxisRight.isEnabled && mAxisRight.isDrawLimitLinesBehindDataEnabled)
            mAxisRendererRight.renderLimitLines(canvas)

        // Highlights are drawn only when valuesToHighlight() reports one, so mIndicesToHighlight
        // is not read otherwise.
        if (valuesToHighlight()) {
            mRenderer!!.drawHighlighted(canvas, mIndicesToHighlight)
        }
        if (mXAxis.isEnabled && !mXAxis.isDrawLimitLinesBehindDataEnabled)
            mXAxisRenderer.renderLimitLines(canvas)
        if (mAxisLeft.isEnabled && !mAxisLeft.isDrawLimitLinesBehindDataEnabled)
            mAxisRendererLeft.renderLimitLines(canvas)
        if (mAxisRight.isEnabled && !mAxisRight.isDrawLimitLinesBehindDataEnabled)
            mAxisRendererRight.renderLimitLines(canvas)
        mXAxisRenderer.renderAxisLabels(canvas)
        mAxisRendererLeft.renderAxisLabels(canvas)
        mAxisRendererRight.renderAxisLabels(canvas)

        // Legend, description and markers come last, so they sit above everything else.
        mLegendRenderer.renderLegend(canvas)
        drawDescription(canvas)
        drawMarkers(canvas)
    }

    override fun onDetachedFromWindow() {
        // releases the bitmap held by the renderer
        if (mRenderer != null && mRenderer is LineChartRenderer) {
            (mRenderer as LineChartRenderer).releaseBitmap()
        }
        // The superclass detach runs only after the renderer's bitmap has been released.
        super.onDetachedFromWindow()
    }

    /**
     * Draws a line from the top of the canvas down to the bottom of the content area. A
     * downward-pointing triangle has its base on the top edge, and an upward-pointing one has its
     * base on the content bottom. New Paint objects are built on every call.
     */
    private fun drawGuideline(canvas: Canvas) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColorCompat(R.color.weight_control_bar)
            strokeWidth = context.resources
                    .getDimensionPixelSize(R.dimen.my_weight_guideline_width).toFloat()
            style = Paint.Style.STROKE
        }
        // The integer division happens before the conversion, so a 1081 px canvas gives 540f.
        val halfWidth = (canvas.width / 2).toFloat()
        val bottom = mViewPortHandler.contentBottom()
        canvas.drawLine(halfWidth, 0f, halfWidth, bottom, paint)

        val paintTriangle = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColorCompat(R.color.weight_control_bar)
            strokeWidth = context.resources
                    .getDimensionPixelSize(R.dimen.my_weight_guideline_width).toFloat()
            // FILL_AND_STROKE makes each triangle extend about half the stroke width beyond its
            // path.
            style = Paint.Style.FILL_AND_STROKE
        }
        val width = context.resources
                .getDimensionPixelSize(R.dimen.my_weight_guideline_triangle_width).toFloat()
        val height = context.resources
                .getDimensionPixelSize(R.dimen.my_weight_guideline_triangle_height).toFloat()
        // For example, with halfWidth 540 and a triangle width of 24, the base runs from x 528 to
        // 552 at y 0, and the apex sits at (540, height).
        val topTriangle = Path().apply {
            moveTo(halfWidth - width / 2, 0f)
            lineTo(halfWidth, height)
            lineTo(halfWidth + width / 2, 0f)
            close()
        }
        val bottomTriangle = Path().apply {
            moveTo(halfWidth - width / 2, bottom)
            lineTo(halfWidth, bottom - height)
            lineTo(halfWidth + width / 2, bottom)
            close()
        }

        canvas.drawPath(topTriangle, paintTriangle)
        canvas.drawPath(bottomTriangle, paintTriangle)
    }
}
