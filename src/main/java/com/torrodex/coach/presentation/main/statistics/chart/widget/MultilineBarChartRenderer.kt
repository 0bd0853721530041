/*
 * Draws bar value labels that may span several lines, with the first line bold. The constructor
 * swaps the library's value paint for a MultilineTextPaint copy, so the base renderer measures
 * each label by its widest line and full height. drawValue then lays the text out with a
 * StaticLayout and draws it so the block ends at the anchor y. A value of exactly "0" is drawn as
 * the localized empty-value text taken from the shared companion l10n.
 */
package com.torrodex.coach.presentation.main.statistics.chart.widget

import android.graphics.Canvas
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.StyleSpan
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class MultilineBarChartRenderer(chart: BarChart, animator: ChartAnimator, viewPortHandler: ViewPortHandler)
    : BarChartRenderer(chart, animator, viewPortHandler) {

    companion object {
        private val l10n: L10n by UiL10n.inject()
    }

    init {
        // The copy keeps the base paint's size, typeface and flags. The cast to TextPaint in
        // drawValue depends on this swap having run first.
        mValuePaint = MultilineTextPaint(mValuePaint)
    }

    override fun drawValue(canvas: Canvas, valueText: String, x: Float, y: Float, color: Int) {
        // The color is set on the shared paint, so it stays set until the next value is drawn.
        mValuePaint.color = color
        val layout = createLayout(valueText, canvas, mValuePaint as TextPaint)
        canvas.save()
        // A StaticLayout draws downward from its top, so shifting up by its height puts the last
        // line's bottom at y, above the bar point.
        canvas.translate(x, y - layout.height)
        layout.draw(canvas)
        canvas.restore()
    }

    private fun createLayout(value: String, c: Canvas, paint: TextPaint): StaticLayout {
        val text = format(value)
        // The width is the whole canvas, so lines break only at explicit newlines or when a line
        // is wider than the canvas.
        val (align, width) = Layout.Alignment.ALIGN_NORMAL to c.width
        // Adding 0 and multiplying by 1 gives the font's natural line height.
        val (add, mult) = 0 to 1
        // StaticLayout.Builder exists only from API 23, so older devices use the deprecated
        // constructor with the same settings.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
                    .setAlignment(align)
                    .setLineSpacing(add.toFloat(), mult.toFloat())
                    .setIncludePad(false)
                    .build()
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(text, paint, width, align, mult.toFloat(), add.toFloat(), false)
        }
    }

    // "0" is shown as the empty value; the first line of a multi-line value is bold
    private fun format(text: String): SpannableString {
        // Only the exact string "0" matches, so "0.0" or " 0" are drawn as they are.
        val defaultText: String? = if (text.contentEquals("0")) null else text
        return defaultText?.let {
            val spanni = SpannableString(it)
            if (it.contains("\n")) {
                // For "12\nkm" the bold span covers indices 0 to 2, so only "12" is bold.
                spanni.setSpan(StyleSpan(Typeface.BOLD), 0, it.indexOfFirst { ch -> ch == '\n' }, 0)
            }
            spanni
        } ?: SpannableString(l10n.EMPTY_VALUE)
    }

}
