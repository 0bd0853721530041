/*
 * A TextPaint that measures text with embedded newlines as a block of lines. measureText returns
 * the width of the widest line. getTextBounds returns the union of the lines' horizontal extents
 * and a height equal to a laid-out StaticLayout of the text. The CharArray, CharSequence and plain
 * String overloads all convert their arguments to a start/end range and go through the
 * nullable-String measureText.
 */
package com.torrodex.coach.presentation.main.statistics.chart.widget

import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import kotlin.math.max
import kotlin.math.min

class MultilineTextPaint : TextPaint {

    constructor() : super()
    constructor(p: Paint) : super(p)
    constructor(flags: Int) : super(flags)

    override fun getTextBounds(text: String, start: Int, end: Int, bounds: Rect?) {
        // The bitwise OR of these ints is negative if any of them is. For example, start 2 and end
        // 1 give end minus start of -1, which throws.
        if (start or end or (end - start) or (text.length - end) < 0) {
            throw IndexOutOfBoundsException()
        }
        if (bounds == null) {
            throw NullPointerException("need bounds Rect")
        }
        // Trailing empty pieces are dropped, so "5\n" measures as the single line "5".
        val fullBounds = text.substring(start, end).split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        var left = Int.MAX_VALUE
        var right = Int.MIN_VALUE

        for (t in fullBounds) {
            // bounds is reused as scratch space for each line. Its final value is set below.
            super.getTextBounds(t,0, t.length,bounds)
            left = min(left, bounds.left)
            right = max(right, bounds.right)

        }

        // The top is negative, so the rectangle sits above the baseline the way single-line bounds
        // do. Its height covers every line.
        bounds.set(left,-createLayout(text).height,right,0)
    }

    override fun measureText(text: String?, start: Int, end: Int): Float {
        if (text == null) {
            throw IllegalArgumentException("text cannot be null");
        }
        if (start or end or (end - start) or (text.length - end) < 0) {
            throw IndexOutOfBoundsException();
        }

        // For "12\nkm" the result is the larger of the widths of "12" and "km".
        val fullBounds = text.substring(start, end).split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        var result = 0F
        for (t in fullBounds) {
            result = max(result, super.measureText(t))
        }
        return result
    }

    // the String? casts select the String overload above
    override fun measureText(text: String): Float = measureText(text as String?, 0, text.length)

    /**
     * count is turned into an end index, so index 3 and count 4 give the range 3 to 7.
     */
    override fun measureText(text: CharArray, index: Int, count: Int): Float = measureText(String(text) as String?, index, index + count)

    override fun measureText(text: CharSequence, start: Int, end: Int): Float = measureText(text.toString() as String?, start, end)

    private fun createLayout(text: String): StaticLayout {
        @Suppress("DEPRECATION")
        return StaticLayout(text, this, Int.MAX_VALUE, Layout.Alignment.ALIGN_NORMAL, 1F, 0F, false)
    }

}
