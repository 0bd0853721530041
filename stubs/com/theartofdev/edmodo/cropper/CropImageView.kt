// Stand-in for Android-Image-Cropper's com.theartofdev.edmodo.cropper.CropImageView (not served by Maven Central): shows an image loaded from a Uri and gives back the part inside its crop window (the whole image until one is set).
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.util.concurrent.Executors

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var bitmap: Bitmap? = null
    var cropRect: Rect? = null

    fun setImageUriAsync(uri: Uri) {
        loader.execute {
            val decoded = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            post {
                bitmap = decoded
                cropRect = null
                setImageBitmap(decoded)
            }
        }
    }

    fun getCroppedImage(): Bitmap? {
        val source = bitmap ?: return null
        val rect = cropRect ?: return source
        return Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height())
    }

    private companion object {
        val loader = Executors.newSingleThreadExecutor()
    }
}
