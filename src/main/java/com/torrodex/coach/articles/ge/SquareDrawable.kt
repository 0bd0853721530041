/*
 * Draws the shadowed circle and then puts a black square one shapeSize wide at its center. The
 * square's path is rebuilt on every bounds change, after the parent has set shapeSize.
 */
package com.torrodex.coach.articles.ge

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable

class SquareDrawable() : ShadowCircleDrawable() {

   private val fillPaint =
      Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color= -0x1000000 // FF000000

   }
   private val path = Path()

   override fun draw(canvas: Canvas) {
      // The circle is drawn first so that the square lies on top of it.
      super.draw(canvas)
      canvas.drawPath(path, fillPaint)
   }

   override fun getConstantState(): Drawable.ConstantState?  = SquareDrawableState()

   override fun onBoundsChange(bounds: Rect) {
      // This must come first, because getShapeSize still holds the old value until super runs.
      super.onBoundsChange(bounds)
      val halfSize = getShapeSize() / 2
      val centerX = bounds.exactCenterX()
      val centerY = bounds.exactCenterY()

      path.reset()
      // With shapeSize 30 and center (45,60), the corners go from (30,45) to (60,75).
      val x = centerX - halfSize
      val y = centerY - halfSize
      path.setLastPoint(x, y)
      path.lineTo(x, centerY + halfSize)
      path.lineTo(centerX + halfSize, centerY + halfSize)
      path.lineTo(centerX + halfSize, centerY - halfSize)
      path.close()
   }
}
