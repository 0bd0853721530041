/*
 * Adds a filled black triangle pointing right over the circle marker. The triangle is rebuilt on
 * each bounds change, after the base class has set iconSize, and drawn over the disc in draw.
 */
package com.torrodex.coach.data.images.markers

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable

class StartMarker : CircleMarker() {

    private val paint = Paint(ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
    }

    private val icon = Path()

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.drawPath(icon, paint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val markerHalfSize = iconSize / 2
        val centerX = bounds.exactCenterX();
        val centerY = bounds.exactCenterY();

        icon.reset()
        // For 48 by 48 bounds, (16,16) and (16,32) form the left edge and (32,24) is the apex at
        // mid-height.
        icon.setLastPoint(centerX - markerHalfSize, centerY - markerHalfSize)
        icon.lineTo(centerX - markerHalfSize, centerY + markerHalfSize)
        icon.lineTo(centerX + markerHalfSize, centerY)
        icon.close()
    }

    override fun getConstantState(): Drawable.ConstantState {
        return StartMarkerState()
    }


}
