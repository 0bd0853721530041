package com.torrodex.coach.articles.mapshare

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.net.Uri
import com.torrodex.coach.articles.optional.Maybe
import java.io.File
import java.io.FileOutputStream

/**
 * Service class for saving bitmaps for sharing purposes.
 *
 * This class provides common functionality for saving bitmaps as URIs that can be shared.
 *
 * @param context Application context for access to cache directory
 */
class PictureShareSaver(
    private val context: Context,
) {
    /**
     * Saves an optional bitmap to a file.
     */
    fun saveBitmapAsUri(
        bitmap: Bitmap?,
        format: ImageFormat,
    ): Uri = saveWrappedBitmap(Maybe.of(bitmap), format)

    fun saveWrappedBitmap(
        bitmapWrapper: Maybe<Bitmap>,
        format: ImageFormat,
    ): Uri {
        // An empty wrapper writes no file and returns Uri.EMPTY. Callers compare against it to
        // skip caching.
        return if (bitmapWrapper.isEmpty()) {
            Uri.EMPTY
        } else {
            val bitmap = bitmapWrapper.get()
            // createTempFile adds a unique part after "overlay_", so every save creates a new
            // file.
            val cachePath = File.createTempFile("overlay_", format.extension, context.cacheDir)
            val stream = FileOutputStream(cachePath)
            try {
                // Quality 90 only affects JPEG, because PNG ignores it. The bitmap is recycled
                // afterwards, so callers must not draw it again.
                bitmap.compress(format.compressFormat, 90, stream)
                bitmap.recycle()
            } finally {
                stream.close()
            }
            Uri.fromFile(cachePath)
        }
    }

    sealed class ImageFormat(val extension: String, val compressFormat: CompressFormat) {
        class PngFormat : ImageFormat(".png", CompressFormat.PNG)

        class JpegFormat : ImageFormat(".jpg", CompressFormat.JPEG)

    }

    companion object
}
