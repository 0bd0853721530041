/*
 * Paints horizontal bands behind text, one per line, alternating two colors read from the
 * stripeColorOdd and stripeColorEven theme attributes. The constructor takes the line count,
 * height and width measured from the target views, so a drawable must be made after layout. Alpha
 * and color filter calls are ignored.
 */
package com.torrodex.coach.articles.requestlog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import com.torrodex.coach.articles.color.ThemeColors
import com.torrodex.coach.articles.theme.R

class StripeBackgroundDrawable(
    context: Context,
    private val lineCount: Int,
    private val height: Int,
    private val width: Int) : Drawable() {

    private val oddColor: Int = ThemeColors.getColor(context, R.attr.stripeColorOdd, Color.BLACK)
    private val evenColor: Int = ThemeColors.getColor(context, R.attr.stripeColorEven, Color.BLACK)
    private val paint: Paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * Each band's height is height divided by lineCount; for example, 90 px over 3 lines gives
     * bands at 0–30, 30–60 and 60–90, and even indexes use oddColor. Each band runs 50 px past
     * width. With lineCount 0 the loop draws nothing.
     */
    override fun draw(canvas: Canvas) {
        val lineHeight = height.toFloat() / lineCount
        for (i in 0 until lineCount) {
            paint.color = if (i % 2 == 0) oddColor else evenColor
            canvas.drawRect(0f, i * lineHeight, width.toFloat() + 50, (i + 1) * lineHeight, paint)
        }
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
