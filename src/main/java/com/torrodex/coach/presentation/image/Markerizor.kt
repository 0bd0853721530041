/*
 * Draws an icon tinted one colour on a filled circle of another colour. transform takes a pooled
 * bitmap of the output size and fills a circle whose diameter is the output width. It then draws
 * the icon centred at its own size, shrunk by a tenth of the output size on each side. Only the
 * two colours go into the cache key.
 */
package com.torrodex.coach.presentation.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class Markerizor(
    val foregroundColor: Int, val backgroundColor: Int
) : BitmapTransformation() {

    private val ID = Markerizor::class.java.simpleName
    private val ID_BYTES = ID.toByteArray(CHARSET)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update("$foregroundColor:$backgroundColor".toByteArray(CHARSET))
    }

    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val srcW = source.width
        val srcH = source.height
        val bitmap = pool[outWidth, outHeight, Bitmap.Config.ARGB_8888]
        val canvas = Canvas(bitmap)

        val circle = Paint().apply {
            color = backgroundColor
            style = Paint.Style.FILL
        }

        val tint = Paint().apply {
            // SRC_ATOP keeps the icon's alpha and repaints its pixels in foregroundColor.
            colorFilter = PorterDuffColorFilter(foregroundColor, PorterDuff.Mode.SRC_ATOP)
        }

        // Spans the whole output and is the base for both the circle and the icon rect.
        val bitmapRect = Rect(0, 0, outWidth, outHeight)
        // The source is centred at its own size, then every side shrinks by 10%. Example: output
        // 100x100, source 60x60 gives (20,20,80,80), then (30,30,70,70).
        val centeredRect = Rect(bitmapRect).apply {
            left = (width() - srcW) / 2
            right = left + srcW
            top = (height() - srcH) / 2
            bottom = top + srcH
            inset(
                (outWidth * 0.1).toInt(),
                (outHeight * 0.1).toInt()
            )
        }

        // The radius is half the width, so on a non-square output the circle's size follows the
        // width alone.
        canvas.drawCircle(bitmapRect.exactCenterX(), bitmapRect.exactCenterY(), bitmapRect.width()/2f, circle)
        // The full source is scaled down into centeredRect, which is smaller than the source by
        // 20% of the output size on each axis.
        canvas.drawBitmap(source, Rect(0, 0, srcW, srcH), centeredRect, tint)

        return bitmap
    }
}
