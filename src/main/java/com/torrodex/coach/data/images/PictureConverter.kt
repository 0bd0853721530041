/*
 * Shrinks an image file in place. The file is decoded into a bitmap through the content resolver,
 * scaled so neither side exceeds 1024 pixels, and written back over the same file as JPEG at
 * quality 80. All the work is deferred inside Single.fromCallable, so nothing runs until
 * subscription, and any decoding or I/O exception reaches the subscriber as an error.
 */
package com.torrodex.coach.data.images

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

import com.torrodex.coach.domain.gateways.PictureModifier

import io.reactivex.Single

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

import kotlin.math.min
import kotlin.math.roundToInt

import toothpick.InjectConstructor

@InjectConstructor
class PictureConverter(private val context: Context) : PictureModifier {

    companion object {
        private const val MAX_IMAGE_SIZE = 1024F
    }

    override fun preparePicture(file: File): Single<File> {
        return Single.fromCallable {
            val uri = Uri.fromFile(file)
            val picture = getBitmap(uri)
            val scaledPicture = scaleDown(picture)
            val compressed = flushToFile(file, scaledPicture)

            picture.recycle()
            scaledPicture.recycle()

            compressed
        }
    }

    private fun flushToFile(file: File, bitmap: Bitmap): File {
        BufferedOutputStream(FileOutputStream(file)).use { bos ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos)
            bos.flush()
        }
        return file
    }

    private fun getBitmap(imageUri: Uri): Bitmap {
        return MediaStore.Images.Media.getBitmap(context.contentResolver, imageUri)
    }

    private fun scaleDown(realImage: Bitmap): Bitmap {
        // A 4000x3000 image gives min(0.256, 0.341) = 0.256 and is scaled to 1024x768. An 800x600
        // image gives a scale above 1 and is returned unchanged.
        val scale = min(MAX_IMAGE_SIZE / realImage.width, MAX_IMAGE_SIZE / realImage.height)
        if (scale >= 1) return realImage

        val width = (scale * realImage.width).roundToInt()
        val height = (scale * realImage.height).roundToInt()
        return Bitmap.createScaledBitmap(realImage, width, height, true)
    }
}
