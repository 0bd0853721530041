/*
 * Starts the system camera so that it writes a photo into a file the caller provides, then turns
 * the activity result into a PickerResult. createIntent must run first on the same instance,
 * because it stores the file that parseResult later reports or deletes.
 */
package com.torrodex.coach.articles.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import com.torrodex.coach.articles.picker.PickerResult.Cancel
import com.torrodex.coach.articles.picker.PickerResult.Error
import com.torrodex.coach.articles.picker.PickerResult.Error.ErrorReason.CAMERA_RETURNED_NULL
import com.torrodex.coach.articles.picker.PickerResult.Success
import com.torrodex.coach.articles.picker.PickerSource.CAMERA
import java.io.File

class PictureCaptureContract : ActivityResultContract<File, PickerResult>() {
    private var pendingFile: File? = null

    private fun createUri(context: Context, file: File): Uri {
        // The authority is the app's package name plus .camera_files, so a FileProvider must be
        // declared under that name.
        return FileProvider.getUriForFile(context, context.packageName + ".camera_files", file)
    }

    override fun createIntent(context: Context, input: File): Intent {
        return Intent().apply {
            action = MediaStore.ACTION_IMAGE_CAPTURE
            addCategory(Intent.CATEGORY_DEFAULT)
            putExtra(MediaStore.EXTRA_OUTPUT, createUri(context, input))
        }.also { pendingFile = input }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PickerResult =
            if (resultCode == Activity.RESULT_OK) {
                // The result intent is ignored because the photo lands in the file. The Uri
                // returned is a file Uri, not the content Uri given to the camera. If no file is
                // pending, the result is CAMERA_RETURNED_NULL.
                pendingFile?.let { Success(CAMERA, Uri.fromFile(it)) }.also { pendingFile = null }
                        ?: Error(CAMERA, CAMERA_RETURNED_NULL)
            } else {
                pendingFile?.delete()
                pendingFile = null
                Cancel(CAMERA)
            }
}
