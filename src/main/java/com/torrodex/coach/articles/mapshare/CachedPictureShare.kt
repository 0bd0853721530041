package com.torrodex.coach.articles.mapshare

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import com.torrodex.coach.articles.contract.BackgroundComposer
import io.reactivex.Single
import java.io.File

/**
 * Implementation of [BackgroundComposer] that combines an image background with a transparent overlay.
 */
class CachedPictureShare(
    private val pictureShareSaver: PictureShareSaver,
) : BackgroundComposer {
    // Cache of composed image URIs keyed by background and overlay URIs
    private val uriCache: MutableMap<Pair<String, String>, Uri> = mutableMapOf()

    /**
     * Clears all cached image files.
     */
    override fun clearCache() {
        // Files are deleted before the entries are dropped, so later calls recompose rather than
        // return URIs of deleted files.
        uriCache.forEach { (_, uri) ->
            uri.path?.let { File(it).delete() }
        }
        uriCache.clear()
    }

    /**
     * Composes an image with a transparent overlay.
     * If the image is already cached, returns the cached version.
     *
     * @param backgroundUri URI of the image background
     * @param foregroundUri URI of the transparent overlay
     * @return Single emitting the URI string of the composed image
     */
    override fun composeImages(
        backgroundUri: String,
        foregroundUri: String,
    ): Single<String> =
        Single
            .fromCallable {
                getOrCreateUri(backgroundUri, foregroundUri)
            }.map { it.toString() }

    /**
     * Gets an existing image URI from cache or creates a new one.
     *
     * @param backgroundUri URI of the image background
     * @param foregroundUri URI of the transparent overlay
     * @return URI of the image (cached or newly created)
     */
    private fun getOrCreateUri(
        backgroundUri: String,
        foregroundUri: String,
    ): Uri {
        val cacheKey = Pair(backgroundUri, foregroundUri)
        val existingUri: Uri? = uriCache[cacheKey]

        // Keys are the raw URI strings, so the same image written differently is composed again.
        return existingUri ?: composeImage(backgroundUri, foregroundUri).also { uriCache[cacheKey] = it }
    }

    /**
     * Creates a new image.
     *
     * @param backgroundUri URI of the image background
     * @param foregroundUri URI of the transparent overlay
     * @return URI of the newly created image
     */
    private fun composeImage(
        backgroundUri: String,
        foregroundUri: String,
    ): Uri {
        val originalBitmap = backgroundUri.loadBitmap()
        // A missing background becomes a transparent 1200×1200 bitmap. Either way the base is
        // stretched to exactly 1200×1200, ignoring aspect ratio, so 1600×900 loses its
        // proportions.
        val scaledBitmap = Bitmap.createScaledBitmap(originalBitmap ?: createBlankBitmap(), 1200, 1200, false)
        val overlayBitmap = foregroundUri.loadBitmap() ?: createBlankBitmap()
        // The copy gives a mutable ARGB_8888 bitmap that Canvas can draw into.
        val resultBitmap = scaledBitmap.copy(Bitmap.Config.ARGB_8888, /*isMutable*/ true)
        val canvas = Canvas(resultBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        // The overlay is drawn at its own size from the top-left corner and is not scaled to 1200.
        canvas.drawBitmap(overlayBitmap, 0f, 0f, paint)
        val format = PictureShareSaver.ImageFormat.JpegFormat()
        val uri = pictureShareSaver.saveBitmapAsUri(resultBitmap, format)

        // The saver has already recycled resultBitmap, and recycling it again has no effect.
        scaledBitmap.recycle()
        overlayBitmap.recycle()
        resultBitmap.recycle()

        return uri
    }

    private fun createBlankBitmap(): Bitmap {
        return Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888)
    }

    companion object
}
