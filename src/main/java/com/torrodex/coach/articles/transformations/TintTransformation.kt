/*
 * Copies an image for Glide into a pooled bitmap of the same size and config, using ARGB_8888 when
 * the source has no config, then fills it with color on top.
 */
package com.torrodex.coach.articles.transformations

import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.Canvas
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class TintTransformation constructor(private val color: Int) : BitmapTransformation() {

    companion object

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("com.torrodex.coach.transformations.TintTransformation.1$color".toByteArray())
    }

    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = source.width
        val height = source.height
        val config = source.config ?: ARGB_8888
        val bitmap = pool.get(width, height, config)

        val canvas = Canvas(bitmap)
        canvas.drawBitmap(source, 0f, 0f, null)
        // drawColor uses the default source-over blend, so an opaque color hides the image
        // entirely and only a translucent one tints it.
        canvas.drawColor(color)

        return bitmap
    }

    /**
     * equals and hashCode depend only on color, so instances with the same color count as the same
     * transformation.
     */
    override fun equals(other: Any?) = other is TintTransformation && other.color == color

    override fun hashCode() = -685086622 + color * 10

    override fun toString() =  "TintTransformation(color=$color)"
}
