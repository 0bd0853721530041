/*
 * Produces a shareable JPEG and saves it through BitmapSaver. It scales a background image to 1200
 * by 1200 and paints a foreground image over it at the top-left. Results are memoised by the pair
 * of input strings, so repeated combine calls reuse the saved file. cleanup deletes the cached
 * files and empties the map.
 */
package com.torrodex.coach.data.images.overlay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri

import com.torrodex.coach.domain.gateways.SharePictureCombinerApi

import io.reactivex.Single

import java.io.File
import java.io.IOException

import toothpick.InjectConstructor

@InjectConstructor
class SharePictureCombiner(
        private val bitmapSaver: BitmapSaver
) : SharePictureCombinerApi {

    private val combinedBitmaps = mutableMapOf<Pair<String, String>, Uri>()

    override fun combine(backgroundUri: String, foregroundUri: String): Single<String> {
        // fromCallable defers loading, drawing and saving until subscription, and any thrown
        // exception reaches the subscriber as an error.
        return Single.fromCallable {
            val images = backgroundUri to foregroundUri
            combinedBitmaps[images] ?:
            drawBitmaps(backgroundUri, foregroundUri).also { combinedBitmaps[images] = it }
        }
            .map(Uri::toString)
    }

    override fun cleanup() {
        combinedBitmaps.values.forEach { uri ->
            uri.path?.let { File(it).delete() }
        }
        combinedBitmaps.clear()
    }

    @Throws(IOException::class)
    private fun drawBitmaps(backgroundImageUrl: String, activityImageUrl: String): Uri {
        // Scaling ignores aspect ratio. A background that loads as null becomes a blank,
        // transparent 1200-pixel square.
        val scaledTo1200 = Bitmap.createScaledBitmap(
            backgroundImageUrl.loadBitmap() ?: getDefaultBitmap(),
            TARGET_SIZE,
            TARGET_SIZE,
            false
        )
        val scaledActivityPath = activityImageUrl.loadBitmap() ?: getDefaultBitmap()
        // Canvas needs a mutable bitmap, hence the copy. The foreground is not scaled, so any part
        // beyond 1200 pixels is cut off.
        val combinedImage = scaledTo1200.copy(Bitmap.Config.ARGB_8888, true);
        val canvas = Canvas(combinedImage);
        canvas.drawBitmap(scaledActivityPath, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG))
        val uri = bitmapSaver.saveImage(combinedImage, BitmapSaver.ImageFormat.JPG())

        scaledTo1200.recycle()
        scaledActivityPath.recycle()
        combinedImage.recycle()
        return uri
    }

    private fun getDefaultBitmap() = Bitmap.createBitmap(TARGET_SIZE, TARGET_SIZE, Bitmap.Config.ARGB_8888)

    companion object {
        private const val TARGET_SIZE = 1200
    }
}
