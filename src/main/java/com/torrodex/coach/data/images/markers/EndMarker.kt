/*
 * Adds a filled black square, sized to iconSize and centred on the bounds, over the circle marker.
 * The path is rebuilt on each bounds change and drawn after the base disc so it sits on top. Its
 * paint is separate from the disc's, so alpha and colour filters set through the base class do not
 * reach it.
 */
package com.torrodex.coach.data.images.markers

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable

class EndMarker : CircleMarker() {

    private val paint = Paint(ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
    }

    private val flag = Path()

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.drawPath(flag, paint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val markerHalfSize = iconSize / 2
        val centerX = bounds.exactCenterX();
        val centerY = bounds.exactCenterY();

        flag.reset()
        // For 48 by 48 bounds, iconSize is 16 and the half size is 8, so the square runs from
        // (16,16) to (32,32).
        flag.setLastPoint(centerX - markerHalfSize, centerY - markerHalfSize)
        flag.lineTo(centerX - markerHalfSize, centerY + markerHalfSize)
        flag.lineTo(centerX + markerHalfSize, centerY + markerHalfSize)
        flag.lineTo(centerX + markerHalfSize, centerY - markerHalfSize)
        flag.close()
    }

    override fun getConstantState(): Drawable.ConstantState {
        return EndMarkerState()
    }
}
