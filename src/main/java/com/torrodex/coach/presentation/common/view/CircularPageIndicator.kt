/*
 * Draws a row of circles, one per page, and marks the current page in one of two ways:
 * SHOW_SELECTED fills only that circle, while FILL_PREVIOUS fills it and every earlier one over a
 * background bar. Sizes, colors, style and the starting counts come from XML attributes read once
 * in init. Changing totalItems or currentItem later triggers a redraw; totalItems also requests a
 * new layout because the measured width depends on it. onMeasure ignores the parent's constraints
 * and takes the width of all items plus their spacing and the height of one item.
 */
package com.torrodex.coach.presentation.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.geonaute.geonaute.R
import com.torrodex.coach.presentation.extensions.getColorCompat
import kotlin.math.max

class CircularPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val fillPaint = Paint()
    private val strokePaint = Paint()
    private val backgroundPaint = Paint()

    private var style = IndicatorStyle.SHOW_SELECTED

    private var itemSize = 0
    private var strokeWidth = 0
    private var spacing = 0
    private var barHeight = 0

    var totalItems: Int = 0
        set(value) {
            field = value

            requestLayout()
            invalidate()
        }

    var currentItem: Int = 0
        set(value) {
            field = value

            invalidate()
        }

    private val cobalt500 by lazy {
        context.getColorCompat(R.color.vtmn_cobalt500)
    }

    private val rock020 by lazy {
        context.getColorCompat(R.color.vtmn_rock020)
    }

    init {
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false)

        context.obtainStyledAttributes(attrs, R.styleable.CircularPageIndicator, 0, 0).apply {
            try {
                itemSize = getDimensionPixelSize(R.styleable.CircularPageIndicator_indicatorItemSize, 0)
                strokeWidth = getDimensionPixelSize(R.styleable.CircularPageIndicator_indicatorStrokeWidth, 0)
                spacing = getDimensionPixelSize(R.styleable.CircularPageIndicator_indicatorSpacing, 0)
                barHeight = getDimensionPixelSize(R.styleable.CircularPageIndicator_indicatorBarHeight, 0)
                // The integer attribute is used as an index into IndicatorStyle.values(), so 0
                // selects FILL_PREVIOUS and 1 selects SHOW_SELECTED. The default is the ordinal of
                // the current SHOW_SELECTED.
                style =
                    IndicatorStyle.values()[getInt(R.styleable.CircularPageIndicator_indicatorStyle, style.ordinal)]
                totalItems = getInt(R.styleable.CircularPageIndicator_indicatorTotalItems, 0)
                currentItem = getInt(R.styleable.CircularPageIndicator_indicatorCurrentItem, 0)

                fillPaint.apply {
                    color = getColor(R.styleable.CircularPageIndicator_indicatorColor, cobalt500)
                    style = Paint.Style.FILL_AND_STROKE
                    strokeWidth = this@CircularPageIndicator.strokeWidth.toFloat()
                    isAntiAlias = true
                }

                strokePaint.apply {
                    // Both branches read the same selected-color attribute and differ only in the
                    // fallback color. In SHOW_SELECTED the unselected circles are outlines; in
                    // FILL_PREVIOUS they are solid discs.
                    color = if (this@CircularPageIndicator.style == IndicatorStyle.SHOW_SELECTED) {
                        getColor(R.styleable.CircularPageIndicator_indicatorSelectedColor, cobalt500)
                    } else {
                        getColor(R.styleable.CircularPageIndicator_indicatorSelectedColor, rock020)
                    }

                    style = if (this@CircularPageIndicator.style == IndicatorStyle.SHOW_SELECTED) {
                        Paint.Style.STROKE
                    } else {
                        Paint.Style.FILL_AND_STROKE
                    }

                    strokeWidth = this@CircularPageIndicator.strokeWidth.toFloat()
                    isAntiAlias = true
                }

                backgroundPaint.apply {
                    // The bar reads the same attribute and fallback as the unfilled FILL_PREVIOUS
                    // circles, so both share one color.
                    color = getColor(R.styleable.CircularPageIndicator_indicatorSelectedColor, rock020)
                    style = Paint.Style.FILL
                    isAntiAlias = true
                }
            } finally {
                recycle()
            }
        }

        requestLayout()
        invalidate()
    }

    private fun Canvas.drawItem(number: Int) {
        // The radius subtracts the stroke width so the stroked edge stays within itemSize. For
        // example, with itemSize 20, strokeWidth 4 and spacing 10, item 2 is centered at 60 + 10 =
        // 70 with radius 8, and its stroke reaches out to 10.
        drawCircle(
            itemOffset(number) + itemSize / 2f,
            measuredHeight / 2f,
            (itemSize - strokeWidth) / 2f,
            paintFor(number),
        )
    }

    private fun Canvas.drawBackgroundBar() {
        val offSet = (measuredHeight - barHeight) / 2f
        // The bar covers the full measured width, drawn as two rectangles with the same paint that
        // meet at the current item's left edge.
        drawRect(0f, offSet, itemOffset(currentItem), offSet + barHeight, backgroundPaint)
        drawRect(itemOffset(currentItem), offSet, measuredWidth.toFloat(), offSet + barHeight, backgroundPaint)
    }

    private fun itemOffset(position: Int) = position * (itemSize + spacing).toFloat()

    private fun paintFor(position: Int) = when {
        // SHOW_SELECTED fills only the current position, and FILL_PREVIOUS fills it and every
        // lower position; all other items get strokePaint.
        style == IndicatorStyle.SHOW_SELECTED && position == currentItem -> fillPaint
        style == IndicatorStyle.FILL_PREVIOUS && position <= currentItem -> fillPaint
        else -> strokePaint
    }

    /**
     * With 3 items of 20 px and 10 px spacing the width is 60 + 20 = 80. With no items the formula
     * gives -spacing, which max clamps to 0.
     */
    override fun getSuggestedMinimumWidth() = max(
        (totalItems * itemSize) + (spacing * (totalItems - 1)),
        0
    )

    override fun getSuggestedMinimumHeight() = itemSize

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The bar is drawn before the circles so they paint over it.
        if (style == IndicatorStyle.FILL_PREVIOUS) canvas.drawBackgroundBar()
        for (number in 0 until totalItems) {
            canvas.drawItem(number)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(suggestedMinimumWidth, suggestedMinimumHeight)
    }

    private enum class IndicatorStyle {
        FILL_PREVIOUS,
        SHOW_SELECTED,
    }
}
