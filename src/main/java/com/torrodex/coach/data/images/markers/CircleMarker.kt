/*
 * Draws a white, anti-aliased disc with a soft black shadow, centred in the drawable's bounds, as
 * the base for marker icons. Subclasses draw their icon over it after calling super.draw.
 * onBoundsChange sets iconSize, which subclasses read right after calling super.onBoundsChange, so
 * that call must come first.
 */
package com.torrodex.coach.data.images.markers

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import kotlin.math.min

abstract class CircleMarker : Drawable() {

    private val paint = Paint(ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        setShadowLayer(8.0f, 0.0f, 0.0f, Color.BLACK)
    }

    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f
    // The inner icon spans a third of the circle's diameter
    private val reductionRatio = 3
    protected var iconSize = 0f

    override fun draw(canvas: Canvas) {
        canvas.drawCircle(centerX, centerY, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * The disc fits the shorter side. For example, bounds of 48 by 30 give diameter 30, radius 15
     * and iconSize 10, centred on the exact centre of the bounds.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        val diameter = min(bounds.height(), bounds.width()).toFloat()
        radius = diameter / 2
        iconSize = diameter / reductionRatio
        centerX = bounds.exactCenterX()
        centerY = bounds.exactCenterY()
    }
}
