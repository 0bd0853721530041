/*
 * Overlays one colour on a copy of the image. transform draws the source unscaled into a pooled
 * bitmap with the source's size and config, using ARGB_8888 when the config is null. It then fills
 * the bitmap with the colour using default source-over blending, so the colour's alpha sets how
 * much of the image shows through. equals, hashCode and the cache key depend only on the colour.
 */
package com.torrodex.coach.presentation.image

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class Tint(val color: Int): BitmapTransformation() {

    companion object {
        private const val ID = "com.torrodex.coach.transformations.TintTransformation.1"
    }

    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        // Uses the source size and ignores outWidth and outHeight.
        val result = pool[source.width, source.height, source.config ?: Bitmap.Config.ARGB_8888]
        val canvas = Canvas(result)
        canvas.drawBitmap(source, 0f, 0f, null)
        canvas.drawColor(color)
        return result
    }

    override fun toString(): String {
        return "TintTransformation(color=$color)"
    }

    override fun equals(other: Any?) = (other is Tint) && other.color == color

    /**
     * Depends only on color, so equal Tints give equal hashes, as equals requires.
     */
    override fun hashCode(): Int = -685086622 + 10 * color

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The colour is appended in decimal to ID, so each colour gets its own key.
        messageDigest.update((ID + color).toByteArray(CHARSET))
    }
}
