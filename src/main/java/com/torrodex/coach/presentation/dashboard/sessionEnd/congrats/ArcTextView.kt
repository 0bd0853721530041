/*
 * Draws the view's text bent along the lower part of an oval inset from the view bounds. When the
 * text is too long for the arc, it is shortened with a middle ellipsis. prepare rebuilds the path
 * and the fitted text whenever the size or the text changes. onDraw only paints that cached
 * result.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.congrats

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.getColorCompat

class ArcTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TextView(context, attrs, defStyleAttr) {

    private val borderWidth =
        resources.getDimension(R.dimen.program_medal_border_width)
    private var textToDraw = ""
    private var textPath = Path()

    init {
        paint.apply {
            textAlign = Paint.Align.CENTER
            color = context.getColorCompat(R.color.program_medal_text)
            typeface = Typeface.create("Roboto-condensed", Typeface.BOLD_ITALIC)
            textSize = resources.getDimension(R.dimen.program_medal_border_font_size)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        prepare(w, h)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        // Before the first layout the size is 0, so onSizeChanged rebuilds the path later with
        // real dimensions.
        prepare(width, height)
    }

    /**
     * Does not call super.onDraw, so only the arc text is painted.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawTextOnPath(textToDraw, textPath, 0F, 0F, paint)
    }

    private fun prepare(w: Int, h: Int) {
        val textPaint = paint
        val textHeight = getTextHeight(textPaint)
        val textOffset = calculateTextOffset(borderWidth, textHeight)
        val rectF = getTextArcRectangle(w, h, textOffset)
        val arcLength = getArcLength(circleHalf - 2 * startAngle, rectF.width())
        val ellipsizedText = TextUtils.ellipsize(text, textPaint, arcLength, TextUtils.TruncateAt.MIDDLE).toString()
        // Angles start at 3 o'clock and grow clockwise, so starting at 160 and sweeping -140 runs
        // left to right through the bottom to 20 degrees.
        val textPath = Path().apply { arcTo(rectF, circleHalf - startAngle, -(circleHalf - 2 * startAngle), true) }
        textToDraw = ellipsizedText
        this.textPath = textPath
        invalidate()
    }

    companion object {
        private const val arcEffectiveSpace = 0.95F
        private const val circleHalf = 180F
        private const val startAngle = 20F

        private const val testString = "Rgy"

        private fun getTextHeight(textPaint: TextPaint): Int {
            val textBounds = Rect()
            // Capital and descending letters make the bounds span from cap height to descender.
            textPaint.getTextBounds(testString, 0, testString.length, textBounds)
            return textBounds.height()
        }

        private fun getTextArcRectangle(w: Int, h: Int, textOffset: Float) =
            RectF(textOffset, textOffset, w - textOffset, h - textOffset)

        /**
         * Becomes negative, pushing the oval past the view edges, when the text is taller than the
         * border.
         */
        private fun calculateTextOffset(initialBorder: Float, borderHeight: Int) =
            (initialBorder - borderHeight)

        /**
         * Half the circumference of a circle with diameter width, scaled by sweep/180 and 0.95:
         * width 200, sweep 140 gives about 232 px instead of 244.
         */
        private fun getArcLength(sweepAngle: Float, width: Float) =
            sweepAngle * (arcEffectiveSpace * Math.PI.toFloat()) * width / 2 / circleHalf
    }
}
