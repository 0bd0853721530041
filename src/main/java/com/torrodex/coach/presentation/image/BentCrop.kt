/*
 * Clips an image to a four-sided shape whose bottom edge or right edge slants at a given angle, as
 * a Glide bitmap transformation. transform scales the source to the requested size and picks one
 * of the two companion path builders by the horizontal flag. It then clips a canvas on a pooled
 * bitmap to that path and draws the scaled image, so the cut-off corner stays transparent. The
 * disk cache key holds both the angle and the flag.
 */
package com.torrodex.coach.presentation.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.tan

class BentCrop(
    val degree: Int,
    val horizontal: Boolean = false
) : BitmapTransformation() {

    /**
     * Holds both settings so each setting gives its own cache key, for example
     * "BentCrop?degree=10&horizontal=true".
     */
    private val ID = BentCrop::class.java.simpleName + "?degree=" + degree + "&horizontal=" + horizontal
    private val ID_BYTES = ID.toByteArray(CHARSET)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        // The image is scaled unfiltered to exactly outWidth by outHeight because the path
        // coordinates are in output pixels and the image is drawn at the origin.
        val src = Bitmap.createScaledBitmap(source, outWidth, outHeight, false)
        val result = pool[outWidth, outHeight, Bitmap.Config.ARGB_8888]
        val canvas = Canvas(result)

        val path = if (horizontal) {
            getHorizontalDrawingPath(
                degree,
                outWidth, outHeight
            )
        } else {
            getVerticalDrawingPath(
                degree,
                outWidth, outHeight
            )
        }
        canvas.clipPath(path)
        canvas.drawBitmap(src, 0f, 0f, null)

        return result
    }

    companion object {

        /**
         * Example with w 100, h 200 and degree 45: tan is 1, so the right edge ends at y 100 and
         * the bottom edge runs from (100,100) to (0,200).
         */
        fun getVerticalDrawingPath(
            degree: Int,
            w: Int, h: Int
        ): Path {
            val rad = Math.toRadians(degree.toDouble())
            return Path().apply {
                moveTo(0f, 0f)
                lineTo(w.toFloat(), 0f)
                // Right edge is shortened so the bottom edge slopes by the given angle
                lineTo(w.toFloat(), (h - w * tan(rad)).toFloat())
                lineTo(0f, h.toFloat())
                close()
            }
        }

        /**
         * Example with w 200, h 100 and degree 45: the bottom-right corner moves to x 100, so the
         * right edge runs from (200,0) to (100,100).
         */
        fun getHorizontalDrawingPath(
            degree: Int,
            w: Int, h: Int
        ): Path {
            val rad = Math.toRadians(degree.toDouble())
            return Path().apply {
                moveTo(0f, 0f)
                lineTo(w.toFloat(), 0f)
                // Bottom edge is shortened so the right edge slopes by the given angle
                lineTo((w - h * tan(rad)).toFloat(), h.toFloat())
                lineTo(0f, h.toFloat())
                close()
            }
        }
    }
}
