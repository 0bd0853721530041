/*
 * Scales an image for Glide to the output size and clips it to a quadrilateral whose lower-right
 * corner is cut off at an angle. When horizontal is true, createLeftSlantPath moves the bottom
 * edge inward along x; otherwise createRightSlantPath shortens the right edge along y. Both paths
 * take degree in degrees. The cache key holds degree and horizontal, so each setting caches
 * separately.
 */
package com.torrodex.coach.articles.transformations

import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.Canvas
import android.graphics.Path
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.tan

class SkewTransformation(private val degree: Int, private val horizontal: Boolean = false) : BitmapTransformation() {

    private val cacheKey: String
    private val cacheKeyBytes: ByteArray

    init {
        this.cacheKey = SkewTransformation::class.java.simpleName + "?degree=" + degree + "&horizontal=" + horizontal
        this.cacheKeyBytes = cacheKey.toByteArray()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheKeyBytes)
    }

    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val scaled = Bitmap.createScaledBitmap(source, outWidth, outHeight, false)
        val skewed = pool.get(outWidth, outHeight, ARGB_8888)
        val canvas = Canvas(skewed)
        val path = if (horizontal) createLeftSlantPath(degree, outWidth, outHeight) else createRightSlantPath(degree, outWidth, outHeight)
        canvas.clipPath(path)
        // Drawing after clipPath keeps only the part of the scaled image that lies inside the
        // path.
        canvas.drawBitmap(scaled, 0f, 0f, null)
        return skewed
    }

    companion object {

        fun createLeftSlantPath(degree: Int, w: Int, h: Int): Path {
            val radians = Math.toRadians(degree.toDouble())
            val path = Path()
            path.moveTo(0f, 0f)
            path.lineTo(w.toFloat(), 0f)
            // The bottom-right corner moves left by h·tan(degree); for degree 45, w 100 and h 50
            // it lands at x 50.
            path.lineTo((w - h * tan(radians)).toFloat(), h.toFloat())
            path.lineTo(0f, h.toFloat())
            path.close()
            return path
        }

        fun createRightSlantPath(degree: Int, w: Int, h: Int): Path {
            val radians = Math.toRadians(degree.toDouble())
            val path = Path()
            path.moveTo(0f, 0f)
            path.lineTo(w.toFloat(), 0f)
            // The right edge ends h − w·tan(degree) down; for degree 10 and a 100x100 output, that
            // is about 82.4.
            path.lineTo(w.toFloat(), (h - w * tan(radians)).toFloat())
            path.lineTo(0f, h.toFloat())
            path.close()
            return path
        }
    }
}
