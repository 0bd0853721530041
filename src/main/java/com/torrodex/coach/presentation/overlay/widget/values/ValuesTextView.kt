/*
 * Sizes the view to the pixel bounds of its text plus a 4 px margin on each side, and draws the
 * text so those bounds start at the view's top-left corner. onMeasure fills textBounds and onDraw
 * then reads it, so drawing uses the bounds from the last measure.
 */
package com.torrodex.coach.presentation.overlay.widget.values

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import com.torrodex.coach.presentation.common.view.DCTextView

/**
 * Text view measured and drawn to the exact bounds of its text.
 */
class ValuesTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DCTextView(context, attrs, defStyleAttr) {

    private val textBounds = Rect()

    private val coordinateX: Float
        get() = -textBounds.left.toFloat()

    private val coordinateY: Float
        get() = -textBounds.top.toFloat()


    private fun measureTextBounds(): Pair<Int, Int> {
        paint.getTextBounds(text.toString(), 0, text.length, textBounds)
        // A negative inset grows the rect: bounds (2, -30, 102, 8) become (-2, -34, 106, 12),
        // which is 108 by 46 px.
        textBounds.inset(-4, -4)
        return Pair(
            MeasureSpec.makeMeasureSpec(textBounds.width(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(textBounds.height(), MeasureSpec.EXACTLY)
        )
    }


    override fun onDraw(canvas: Canvas) {
        paint.color = currentTextColor
        canvas.drawText(
            text.toString(),
            coordinateX,
            coordinateY,
            paint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's specs are ignored; the size is always the exact text bounds.
        val (widthSpec, heightSpec) = measureTextBounds()

        super.onMeasure(widthSpec, heightSpec)
    }

    companion object {
        const val DEFAULT_COUNT = OverlayValuesView.MAX_VALUE_SLOTS
    }
}
