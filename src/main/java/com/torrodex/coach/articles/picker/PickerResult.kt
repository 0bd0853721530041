/*
 * Outcome of a camera or gallery pick: a Uri on success, a reason on error, or a cancel, each
 * tagged with its source.
 */
package com.torrodex.coach.articles.picker

import android.net.Uri

sealed class PickerResult {
    data class Success(val type: PickerSource, val uri: Uri) : PickerResult()
    data class Error(val type: PickerSource, val reason: ErrorReason) : PickerResult() {
        enum class ErrorReason { CAMERA_RETURNED_NULL, GALLERY_RETURNED_NULL, CAMERA_NOT_FOUND, GALLERY_NOT_FOUND }
    }

    data class Cancel(val type: PickerSource) : PickerResult()
}
