/*
 * Downscales an image file in place so that neither side exceeds 1024 pixels, as a FileCopier.
 * copyFile decodes the file through the content resolver, and scaleDown shrinks it while keeping
 * the aspect ratio. saveBitmap then writes the result back over the same file as JPEG at quality
 * 80, and both bitmaps are recycled afterwards.
 */
package com.torrodex.coach.articles.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.torrodex.coach.articles.contract.FileCopier
import io.reactivex.Single
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min
import kotlin.math.roundToInt

class ImageResizer(private val context: Context) : FileCopier {

    companion object {
        private const val maxSize = 1024f
    }

    /**
     * The work runs only when the Single is subscribed. The returned File is the input file, which
     * now holds the re-encoded image.
     */
    override fun copyFile(file: File): Single<File> {
        return Single.fromCallable {
            val imageUri =  Uri.fromFile(file)
            val realImage = loadBitmap(imageUri)
            realImage.let {
                val resizedImage =  scaleDown(it) //downscaling
                val resizedFile = saveBitmap(file, resizedImage)
                // Recycling comes after saveBitmap because compress still reads the pixels.
                realImage.recycle()
                resizedImage.recycle()
                resizedFile
            }
        }
    }

    private fun saveBitmap(file: File, resizedImage: Bitmap): File {
        BufferedOutputStream(FileOutputStream(file)).use { out ->
            resizedImage.compress(Bitmap.CompressFormat.JPEG , 80, out)
            out.apply {
                flush()
            }
        }
        return file
    }

    private fun loadBitmap(imageUri: Uri): Bitmap {
        return MediaStore.Images.Media.getBitmap(context.contentResolver, imageUri)
    }

    private fun scaleDown(realImage: Bitmap): Bitmap {
        // Example: a 4000x3000 image gives min(0.256, 0.341) = 0.256, so the result is 1024x768.
        // An image within 1024 on both sides gets a ratio of at least 1 and is returned unchanged.
        val ratio: Float = min(maxSize / realImage.width, maxSize / realImage.height)
        if (ratio >= 1.0f) {
            return realImage
        }
        val width =  (ratio * realImage.width).roundToInt()
        val height = (ratio * realImage.height).roundToInt()
        return  Bitmap.createScaledBitmap(realImage, width, height, true)
    }
}
