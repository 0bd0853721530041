/*
 * Launches the camera or gallery from a fragment and turns the returned activity result into a
 * PickerResult for a callback. When openCamera builds the capture intent, it gets the output Uri
 * from a FileProvider and remembers the target file in latestFile. handleCameraResult later reads
 * and clears that file, so reportActivityResult must run on the same instance as the matching
 * openCamera. Gallery results carry their Uri in the returned intent instead. Other request codes
 * and cancelled picks produce no callback.
 */
package com.torrodex.coach.presentation.main.report.module.review.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.torrodex.coach.domain.extensions.lazyLogger

import java.io.File

class PicturePickerAppDelegate(private val fragment: Fragment) {

    /**
     * Camera target kept between openCamera and its result, and cleared after any camera result.
     */
    private var latestFile: File? = null

    private val log by lazyLogger("ImagePickerFragmentDelegate")

    fun openCamera(imageFile: File) {
        fragment.startActivityForResult(
            createCameraIntent(imageFile),
            REQUEST_CAMERA
        )
    }

    fun openGallery() {
        fragment.startActivityForResult(
            createGalleryIntent(),
            REQUEST_GALLERY
        )
    }

    fun reportActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: (PickerResult) -> Unit
    ) {
        val argument = generateCallbackArgument(requestCode, resultCode, data)
        // A null argument means the result belongs to another request or was cancelled, so the
        // callback is skipped.
        if (argument != null) callback(argument)
    }

    private fun generateCallbackArgument(requestCode: Int, resultCode: Int, data: Intent?): PickerResult? {
        return when (requestCode) {
            REQUEST_GALLERY -> handleGalleryResult(resultCode, data)
            REQUEST_CAMERA -> handleCameraResult(resultCode)
            else -> null
        }
    }

    private fun createCameraIntent(imageFile: File): Intent {
        val intent = Intent()
        intent.action = MediaStore.ACTION_IMAGE_CAPTURE
        intent.addCategory(Intent.CATEGORY_DEFAULT)

        log.trace("initial photo file size = ${imageFile.length()}")
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT, getImageUri(imageFile)
        )
        // Set only after the Uri is built, so if getUriForFile throws, the previous file stays in
        // place.
        latestFile = imageFile

        return intent
    }

    private fun createGalleryIntent(): Intent {
        val intent = Intent()
        intent.action = Intent.ACTION_PICK
        intent.type = "image/*"
        return intent
    }

    private fun handleCameraResult(resultCode: Int): PickerResult? {
        val result = if (resultCode == Activity.RESULT_OK) {
            // Success reports a file Uri of the saved photo, not the content Uri that was handed
            // to the camera.
            val result = latestFile?.let { PickerResult.SuccessCamera(uri = Uri.fromFile(it)) }
            log.trace("photo file size = ${latestFile?.length()}")
            latestFile = null

            result ?: PickerResult.Error(PictureType.CAMERA, "dedicated camera image file is null")
        } else {
            // On cancel or failure the prepared file is deleted before being forgotten.
            latestFile?.delete()
            latestFile = null
            null
        }
        return result
    }

    private fun handleGalleryResult(resultCode: Int, data: Intent?): PickerResult? {
        return if (resultCode == Activity.RESULT_OK) {
            data?.data
                ?.let { PickerResult.SuccessGallery(uri = it) }
                ?: PickerResult.Error(PictureType.GALLERY, "gallery returned null intent")
        } else {
            null
        }
    }

    /**
     * Builds a content uri for the file through FileProvider
     */
    private fun getImageUri(file: File): Uri {
        // The authority is the package name plus .camera_files, and getUriForFile throws if no
        // provider declares that authority for the file's location.
        return FileProvider.getUriForFile(
            fragment.requireContext(),
            "${fragment.requireContext().packageName}.camera_files",
            file
        )
    }

    companion object {
        private const val REQUEST_GALLERY = 20
        private const val REQUEST_CAMERA = 21
    }
}
