/*
 * Turns an image into a round avatar for Glide: a filled circle in backgroundColor, with the
 * source recoloured to foregroundColor and drawn over it, centred and inset. The disk cache key is
 * built once from both colours, so each colour pair caches separately. The output bitmap comes
 * from the pool at outWidth by outHeight.
 */
package com.torrodex.coach.articles.transformations

import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.Style
import android.graphics.PorterDuff.Mode.SRC_ATOP
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class CircleTransformation(private val foregroundColor: Int, private val backgroundColor: Int) : BitmapTransformation() {

    /**
     * Colours appear as decimal Int values, so two transformations with the same colours produce
     * identical keys.
     */
    private val cacheKey = "${CircleTransformation::class.java.simpleName}.$foregroundColor.$backgroundColor"
    private val cacheKeyBytes = cacheKey.toByteArray()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheKeyBytes)
    }

    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = source.width
        val height = source.height
        val avatar = pool.get(outWidth, outHeight, ARGB_8888)

        val canvas = Canvas(avatar)
        val backgroundPaint = Paint().apply {
            color = backgroundColor
            style = Style.FILL
        }
        val tintPaint = Paint().apply {
            colorFilter = PorterDuffColorFilter(foregroundColor, SRC_ATOP)
        }
        // Covers the whole output; its centre and half its width define the background circle, so
        // the circle spans the output's width.
        val srcAvatarRect = Rect(0, 0, outWidth, outHeight)
        val destFaceRect = Rect(srcAvatarRect)
        // The source is centred in the output at its own size. For example, a 100x100
        // output with an 80x80 source gives (10,10,90,90), then the 10% inset gives
        // (20,20,80,80).
        destFaceRect.left = (destFaceRect.width() - width) / 2
        destFaceRect.right = destFaceRect.left + width
        destFaceRect.top = (destFaceRect.height() - height) / 2
        destFaceRect.bottom = destFaceRect.top + height
        destFaceRect.inset((outWidth * 0.1).toInt(), (outHeight * 0.1).toInt())
        // Drawn before the source so the tinted face lands on top of the circle.
        canvas.drawCircle(srcAvatarRect.exactCenterX(), srcAvatarRect.exactCenterY(), srcAvatarRect.width().toFloat() / 2, backgroundPaint)
        // The source rect covers the whole source. SRC_ATOP recolours only the
        // opaque source pixels with foregroundColor.
        canvas.drawBitmap(source, Rect(0, 0, width, height), destFaceRect, tintPaint)

        return avatar
    }
}
