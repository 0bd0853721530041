/*
 * An x-axis renderer for labels of up to two lines. computeSize reserves the height of two text
 * lines, so the chart leaves room below the axis. drawLabel can fade labels by their distance from
 * the chart's centre and bold the centre one, then passes them to drawXAxisValue. For unrotated
 * text with a newline, drawXAxisValue draws each line centred on x. Otherwise it places the text
 * from its measured bounds and anchor. The alpha and typeface that drawLabel sets stay on the
 * shared label paint for the labels that follow.
 */
package com.torrodex.coach.presentation.main.statistics.chart.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.FSize
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.abs
import kotlin.math.roundToInt

class TwoLineXAxisRenderer(viewPortHandler: ViewPortHandler,
                                  xAxis: XAxis,
                                  trans: Transformer,
                                  private val fadeXAxisLegendEdgesEnabled: Boolean = false) :
        XAxisRenderer(viewPortHandler, xAxis, trans) {
    companion object {
        /**
         * A distance in pixels from the chart's horizontal middle.
         */
        private const val X_MIDDLE_POINT_THRESHOLD = 10
        private const val ALPHA_MAX = 255

        // height of two text lines
        fun calcTextHeight(paint: Paint): Int {
            val fm = Paint.FontMetrics()
            // getFontMetrics returns one line's spacing. For a spacing of 20 and a leading of 2,
            // the result is 20 × 2 + 2 = 42.
            return (paint.getFontMetrics(fm) * 2 + fm.leading).roundToInt()
        }

        fun drawXAxisValue(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint, anchor: MPPointF, angleDegrees: Float) {
            var drawOffsetX = 0f
            var drawOffsetY = 0f
            val fmi = Paint.FontMetrics()
            val bounds = Rect()
            val texts = text.split("\n")
            // height is the spacing of a single line and is used as the step between lines.
            val height = paint.getFontMetrics(fmi)
            paint.getTextBounds(text, 0, text.length, bounds)
            drawOffsetX -= bounds.left
            // Adding the negative ascent moves the baseline down so that y marks the top of the
            // text.
            drawOffsetY += -fmi.ascent
            val originalTextAlign = paint.textAlign
            // Offsets are computed for left-aligned text, so alignment is forced to LEFT and
            // restored at the end.
            paint.textAlign = Paint.Align.LEFT
            // Rotated labels are drawn with one drawText call around the translated point and are
            // not split into lines.
            if (angleDegrees != 0f) {
                drawOffsetX -= bounds.width() * 0.5f
                drawOffsetY -= height * 0.5f
                var translateX = x
                var translateY = y
                if (anchor.x != 0.5f || anchor.y != 0.5f) {
                    val rotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(bounds.width().toFloat(), height, angleDegrees)
                    translateX -= rotatedSize.width * (anchor.x - 0.5f)
                    translateY -= rotatedSize.height * (anchor.y - 0.5f)
                    // FSize instances come from a pool and are returned once read.
                    FSize.recycleInstance(rotatedSize)
                }
                canvas.save()
                canvas.translate(translateX, translateY)
                canvas.rotate(angleDegrees)
                canvas.drawText(text, drawOffsetX, drawOffsetY, paint)
                canvas.restore()
            } else {
                if (text.contains("\n")) {
                    // Only the vertical anchor is applied here, because each line is centred on
                    // its own below.
                    if (anchor.x != 0f || anchor.y != 0f) {
                        drawOffsetY -= anchor.y * height
                    }
                    val linespace = paint.fontMetrics
                    // each line is centered horizontally on x
                    for (i in texts.indices) {
                        paint.getTextBounds(texts[i], 0, texts[i].length, bounds)
                        canvas.drawText(texts[i], x + drawOffsetX - bounds.width() / 2,
                                y + drawOffsetY + i * (height + linespace.leading), paint)
                    }
                } else {
                    if (anchor.x != 0f || anchor.y != 0f) {
                        // With an anchor x of 0.5, a label 40 pixels wide starts 20 pixels left of
                        // x.
                        drawOffsetX -= bounds.width() * anchor.x
                        drawOffsetY -= height * anchor.y
                    }
                    canvas.drawText(text, x + drawOffsetX, y + drawOffsetY, paint)
                }
            }
            paint.textAlign = originalTextAlign
        }
    }

    override fun computeSize() {
        val longest = mXAxis.longestLabel
        mAxisLabelPaint.typeface = mXAxis.typeface
        mAxisLabelPaint.textSize = mXAxis.textSize
        val labelSize = Utils.calcTextSize(mAxisLabelPaint, longest)
        val labelWidth = labelSize.width
        // The height is taken from calcTextHeight for two lines rather than from the longest
        // label, so single-line labels get the same space.
        val labelHeight = calcTextHeight(mAxisLabelPaint).toFloat()
        val labelRotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(labelWidth, labelHeight,
                mXAxis.labelRotationAngle)
        mXAxis.mLabelWidth = labelWidth.roundToInt()
        mXAxis.mLabelHeight = labelHeight.roundToInt()
        mXAxis.mLabelRotatedWidth = labelRotatedSize.width.roundToInt()
        mXAxis.mLabelRotatedHeight = labelRotatedSize.height.roundToInt()
        // Both FSize results are returned to their pools after their values are copied.
        FSize.recycleInstance(labelRotatedSize)
        FSize.recycleInstance(labelSize)
    }

    override fun drawLabel(c: Canvas, formattedLabel: String, x: Float, y: Float, anchor: MPPointF,
                           angleDegrees: Float) {
        // labels fade out towards the chart edges; the label in the middle is bold
        if (fadeXAxisLegendEdgesEnabled) {
            val middleOfChart = (mViewPortHandler.chartWidth / 2).toDouble()
            val xAxisMiddleXPointDiffer = x - middleOfChart
            // For a chart width of 1000 the middle is 500. At x of 500, 1.4 is capped to 1.0,
            // giving alpha 255. At x of 0 or 1000 the value is 0.4, giving alpha 102. Within 200
            // pixels of the middle, alpha stays at 255.
            val proportionalX = Math.min(1.4 - abs(xAxisMiddleXPointDiffer / middleOfChart), 1.0)
            mAxisLabelPaint.alpha = (proportionalX * ALPHA_MAX).roundToInt()
            // Only a label within 10 pixels of the middle is bold. Any other label gets the
            // default typeface back.
            if (abs(xAxisMiddleXPointDiffer) < X_MIDDLE_POINT_THRESHOLD) {
                mAxisLabelPaint.typeface = Typeface.DEFAULT_BOLD
            } else {
                mAxisLabelPaint.typeface = Typeface.DEFAULT
            }
        }
        drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees)
    }
}
