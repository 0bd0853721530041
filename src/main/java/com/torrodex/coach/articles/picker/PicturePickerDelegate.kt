/*
 * Launches the camera or the gallery through activity result launchers and sends every outcome,
 * including a missing app, to one listener. registerLaunchers must be called on the fragment
 * before either launch method.
 */
package com.torrodex.coach.articles.picker

import android.content.ActivityNotFoundException
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.launch
import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.picker.PickerResult.Error
import com.torrodex.coach.articles.picker.PickerResult.Error.ErrorReason.CAMERA_NOT_FOUND
import com.torrodex.coach.articles.picker.PickerResult.Error.ErrorReason.GALLERY_NOT_FOUND
import com.torrodex.coach.articles.picker.PickerSource.CAMERA
import com.torrodex.coach.articles.picker.PickerSource.GALLERY
import java.io.File

class PicturePickerDelegate(private val pickerResultListener: (PickerResult) -> Unit) {
    private var imageCaptureLauncher: ActivityResultLauncher<File>? = null
    private var galleryLauncher: ActivityResultLauncher<Unit>? = null

    /**
     * AndroidX accepts these registrations only early in the fragment's lifecycle, such as during
     * its creation.
     */
    fun registerLaunchers(fragment: Fragment) {
        imageCaptureLauncher = fragment.registerForActivityResult(PictureCaptureContract()) { result -> pickerResultListener(result) }
        galleryLauncher = fragment.registerForActivityResult(GalleryContract()) { result -> pickerResultListener(result) }
    }

    fun launchCamera(imageFile: File) {
        // If registerLaunchers was never called, error throws IllegalStateException, which is not
        // caught here and reaches the caller.
        try {
            imageCaptureLauncher?.launch(imageFile)
                    ?: error("PicturePickerAppDelegate is not initialized!")
        } catch (exception: ActivityNotFoundException) {
            // When no app can handle the intent, the listener receives Error(CAMERA,
            // CAMERA_NOT_FOUND) instead of an exception.
            pickerResultListener(buildCameraError())
        }
    }

    fun launchGallery() {
        try {
            galleryLauncher?.launch()
                    ?: error("PicturePickerAppDelegate is not initialized!")
        } catch (exception: ActivityNotFoundException) {
            pickerResultListener(buildGalleryError())
        }
    }

    companion object {
        private fun buildCameraError() = Error(CAMERA, CAMERA_NOT_FOUND)
        private fun buildGalleryError() = Error(GALLERY, GALLERY_NOT_FOUND)
    }
}
