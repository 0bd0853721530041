/*
 * Scatters random dark specks over an image. transform scales the source unfiltered to the output
 * size and passes it to applyFleaEffect. That method reads every pixel into an array and picks
 * about a fifth of them at random. It blends semi-transparent black over each picked pixel and
 * writes the array into a new bitmap. Random is unseeded, so each run gives a different pattern,
 * while the cache key holds only the class name.
 */
package com.torrodex.coach.presentation.image

import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import java.util.Random

class NoiseTransformation : BitmapTransformation() {

    companion object {

        private val ID = NoiseTransformation::class.java.simpleName
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)

        private const val minNoiseAlpha = 20
        private const val noiseRange = 30
        private const val percentNoise = 20
        private const val noiseColor = Color.BLACK
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        val src = Bitmap.createScaledBitmap(source, outWidth, outHeight, false)
        return applyFleaEffect(src, percentNoise)
    }

    private fun applyFleaEffect(source: Bitmap, percentNoise: Int): Bitmap {
        val width = source.width
        val height = source.height

        // Holds one int per pixel, so memory grows with the output area.
        val pixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)

        val rnd = Random()
        for (i in 0 until height) {
            for (j in 0 until width) {

                // nextInt(101) returns 0 to 100 and only 0 to 20 pass, so each pixel is darkened
                // with a chance of 21 in 101, about 20.8%.
                if (rnd.nextInt(101) > percentNoise) {
                    continue
                }

                var indexPixelInPixels = i * width + j
                // The alpha is 20 + 30 times a value in [0,1), truncated, so it ranges from 20 to
                // 49.
                val alpha = ColorUtils.setAlphaComponent(
                    noiseColor,
                    (minNoiseAlpha + noiseRange * rnd.nextDouble()).toInt()
                )
                // Lays the black over the pixel, darkening it by alpha/255; alpha 20 darkens by
                // about 8% and alpha 49 by about 19%.
                pixels[indexPixelInPixels] =
                        ColorUtils.compositeColors(alpha, pixels[indexPixelInPixels])

            }
        }

        // A new bitmap outside the pool, with the same config as the scaled copy.
        val returnedBitmap = Bitmap.createBitmap(width, height, source.config)
        returnedBitmap.setPixels(pixels, 0, width, 0, 0, width, height)

        return returnedBitmap
    }
}
