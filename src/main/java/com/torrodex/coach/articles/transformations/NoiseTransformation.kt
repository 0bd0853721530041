/*
 * Scales an image for Glide to the requested size without filtering, then darkens a random subset
 * of its pixels to give a grainy look. addNoise copies the pixels into an array, blends faint
 * translucent black over about a fifth of them and writes the array into a newly created bitmap
 * with the same config. The cache key is the class name alone.
 */
package com.torrodex.coach.articles.transformations

import android.graphics.Bitmap
import android.graphics.Color.BLACK
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import androidx.core.graphics.ColorUtils
import java.security.MessageDigest
import java.util.Random

class NoiseTransformation : BitmapTransformation() {

    companion object {
        private val ID = NoiseTransformation::class.java.simpleName
        private val ID_BYTES = ID.toByteArray()
    }

    private fun addNoise(source: Bitmap, percentNoise: Int): Bitmap {
        val width = source.width
        val height = source.height
        val pixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        val random = Random()

        for (y in 0 until height)
            for (x in 0 until width)
                // nextInt(101) yields 0..100, so percentNoise 20 matches 21 of 101 values, about
                // 20.8% of pixels.
                if (random.nextInt(101) <= percentNoise) {
                    val index = y * width + x
                    // Alpha is 20 + 30 × [0,1), truncated to 20..49 out of 255, so each chosen
                    // pixel is only slightly darkened.
                    pixels[index] = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(BLACK, (20 + 30 * random.nextDouble()).toInt()), pixels[index])
                }
        return Bitmap.createBitmap(width, height, source.config).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap = Bitmap.createScaledBitmap(source, outWidth, outHeight, false).let { scaled ->
        addNoise(scaled, 20)
    }
}
