/*
 * Draws an icon into a fixed-size placeholder tile: a solid background with the icon tinted one
 * colour, scaled to fit, centred and padded. transform ignores outWidth and outHeight and sizes
 * its pooled bitmap from the constructor values. The two companion factories fill these values
 * from resources. They share colours and padding and differ only in tile size. Every constructor
 * value goes into the cache key, so tiles with different settings are cached apart.
 */
package com.torrodex.coach.presentation.image

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.torrodex.coach.presentation.R
import java.security.MessageDigest
import kotlin.math.min

class IconPlaceHolder(
    private val foregroundColor: Int,
    private val backgroundColor: Int,
    private val padding: Int,
    private val placeholderWidth: Int,
    private val placeholderHeight: Int
) : BitmapTransformation() {

    private val ID = IconPlaceHolder::class.java.simpleName
    private val ID_BYTES = ID.toByteArray(CHARSET)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update("$foregroundColor:$backgroundColor:$padding:$placeholderWidth:$placeholderHeight".toByteArray(CHARSET))
    }

    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val srcW = source.width
        val srcH = source.height
        // The tile size comes from the constructor, not from the size Glide requests.
        val bitmap = pool[placeholderWidth, placeholderHeight, Bitmap.Config.ARGB_8888]

        val canvas = Canvas(bitmap)

        val paint = Paint().apply {
            // SRC_ATOP keeps the icon's alpha but replaces its colour, so the icon's shape is
            // drawn in foregroundColor.
            colorFilter = PorterDuffColorFilter(foregroundColor, PorterDuff.Mode.SRC_ATOP)
        }

        val bitmapRect = Rect(0, 0, srcW, srcH)
        val targetRect = Rect(0, 0, placeholderWidth, placeholderHeight)

        // The smaller scale factor makes the whole icon fit. Example: a 200x100 tile with a 50x50
        // icon gives ratios 4 and 2, so ratio 2. The insets are then 50*(4-2)/2 = 50 and 0, giving
        // (50,0,150,100), and a padding of 10 gives (60,10,140,90).
        val ratio = min(
            (placeholderWidth / srcW.toFloat()),
            (placeholderHeight / srcH.toFloat())
        )

        // Resize target rect to fit with wrapped content
        targetRect.inset(
            ((srcW * (placeholderWidth / srcW.toFloat() - ratio) / 2).toInt()),
            ((srcH * (placeholderHeight / srcH.toFloat() - ratio) / 2).toInt())
        )

        // Add padding
        targetRect.inset(padding, padding)

        // Draw
        canvas.drawColor(backgroundColor)
        // The whole source rect is scaled into targetRect after the background fills the entire
        // tile.
        canvas.drawBitmap(source, bitmapRect, targetRect, paint)

        return bitmap
    }

    companion object {

        fun getShowcaseInstance(res: Resources) = IconPlaceHolder(
            ResourcesCompat.getColor(res, R.color.grey_dark, null),
            ResourcesCompat.getColor(res, R.color.grey, null),
            res.getDimensionPixelSize(R.dimen.ggl_margin),
            res.getDimensionPixelSize(R.dimen.item_showcase_width),
            res.getDimensionPixelSize(R.dimen.item_showcase_height)
        )

        /**
         * Uses the same dimension for width and height, so history tiles are square.
         */
        fun getHistoryInstance(res: Resources) = IconPlaceHolder(
            ResourcesCompat.getColor(res, R.color.grey_dark, null),
            ResourcesCompat.getColor(res, R.color.grey, null),
            res.getDimensionPixelSize(R.dimen.ggl_margin),
            res.getDimensionPixelSize(R.dimen.item_history_size),
            res.getDimensionPixelSize(R.dimen.item_history_size)
        )
    }
}
