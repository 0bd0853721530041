/*
 * Writes a bitmap to a new, uniquely named temporary file in the app's cache directory and returns
 * a file Uri to it. It compresses as PNG or JPEG according to the chosen ImageFormat.
 */
package com.torrodex.coach.data.images.overlay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.net.Uri

import com.torrodex.coach.domain.di.PrimitiveWrapper

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

import toothpick.InjectConstructor

@InjectConstructor
class BitmapSaver(
        private val context: Context
) {
    @Throws(FileNotFoundException::class)
    fun saveImage(bitmap: Bitmap?, format: BitmapSaver.ImageFormat): Uri {
        return saveImage(PrimitiveWrapper.of(bitmap), format)
    }

    @Throws(FileNotFoundException::class)
    fun saveImage(bitmapWrapper: PrimitiveWrapper<Bitmap>, format: BitmapSaver.ImageFormat): Uri {
        // An empty wrapper returns Uri.EMPTY without creating any file.
        return if (bitmapWrapper.isEmpty) {
            Uri.EMPTY
        } else {
            val bitmapValue = bitmapWrapper.value
            val temp = File.createTempFile(PREFIX, format.extension, context.cacheDir)
            FileOutputStream(temp).use { fos ->
                bitmapValue.compress(format.compressFormat, 90, fos)
                bitmapValue.recycle()
            }
            Uri.fromFile(temp)
        }
    }

    /**
     * Each subclass pairs a file extension with its compress format.
     */
    sealed class ImageFormat(val extension: String, val compressFormat: CompressFormat) {
        class PNG : ImageFormat(PNG_EXTENSION, CompressFormat.PNG)
        class JPG : ImageFormat(JPG_EXTENSION, CompressFormat.JPEG)
    }

    companion object {
        private const val PREFIX = "overlay_"
        private const val PNG_EXTENSION = ".png"
        private const val JPG_EXTENSION = ".jpg"
    }
}
