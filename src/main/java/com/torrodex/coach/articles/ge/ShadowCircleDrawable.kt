/*
 * Draws a white, anti-aliased circle with a black shadow that fills the smaller side of the
 * bounds, and gives subclasses a shape size of one third of that side for their own figure.
 * onBoundsChange stores all the geometry, so draw paints only what the last bounds change set.
 * Before any bounds are set, every value is zero.
 */
package com.torrodex.coach.articles.ge

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import kotlin.math.min

abstract class ShadowCircleDrawable() : Drawable() {

   private val sizeDivisor = 3

   private val paint =
      Paint(Paint.ANTI_ALIAS_FLAG).apply {
      // -0x1 is 0xFFFFFFFF, which is opaque white.
      color= -0x1
         setShadowLayer(8f, 0f, 0f, Color.BLACK)
   }

   private var centerX: Float = 0f

   private var centerY: Float = 0f

   private var radius: Float = 0f

   private var shapeSize: Float = 0f

   protected fun getShapeSize() = shapeSize

   override fun draw(canvas: Canvas) {
      canvas.drawCircle(centerX, centerY, radius, paint)
   }

   override fun getOpacity() = PixelFormat.TRANSLUCENT

   override fun onBoundsChange(bounds: Rect) {
      super.onBoundsChange(bounds)
      val minDim = min(bounds.height(), bounds.width()).toFloat()
      radius = minDim/2
      // For bounds of 90x120, minDim is 90, so the radius is 45 and shapeSize is 30.
      shapeSize = minDim/sizeDivisor
      centerX = bounds.exactCenterX()
      centerY = bounds.exactCenterY()
   }

   override fun setAlpha(alpha: Int) {
      paint.alpha = alpha
   }

   override fun setColorFilter(colorFilter: ColorFilter?) {
      paint.colorFilter = colorFilter
   }
}
