/*
 * Draws the shadowed circle and then puts a black triangle pointing right at its center, sized by
 * shapeSize. The path is rebuilt after the parent's onBoundsChange.
 */
package com.torrodex.coach.articles.ge

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable

class TriangleDrawable() : ShadowCircleDrawable() {

   private val fillPaint =
      Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color= -0x1000000 // FF000000

   }
   private val path = Path()

   override fun draw(canvas: Canvas) {
      super.draw(canvas)
      canvas.drawPath(path, fillPaint)
   }

   override fun getConstantState(): Drawable.ConstantState?  = TriangleDrawableState()

   override fun onBoundsChange(bounds: Rect) {
      super.onBoundsChange(bounds)
      val halfSize = getShapeSize() / 2
      val centerX = bounds.exactCenterX()
      val centerY = bounds.exactCenterY()

      path.reset()
      val x = centerX - halfSize
      // With shapeSize 30 and center (45,60), the left edge runs from (30,45) to (30,75) and the
      // tip is at (60,60).
      path.setLastPoint(x, centerY - halfSize)
      path.lineTo(x, centerY + halfSize)
      path.lineTo(centerX + halfSize, centerY)
      path.close()
   }
}
