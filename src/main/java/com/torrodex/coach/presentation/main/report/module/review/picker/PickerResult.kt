/*
 * Models a picker outcome: a Uri on success or a text description on error, each tagged with its
 * picture source.
 */
package com.torrodex.coach.presentation.main.report.module.review.picker

import android.net.Uri

sealed class PickerResult(
    val type: PictureType
) {
    data class SuccessGallery(val uri: Uri) : PickerResult(PictureType.GALLERY)
    data class SuccessCamera(val uri: Uri) : PickerResult(PictureType.CAMERA)
    class Error(type: PictureType, val description: String) : PickerResult(type)
}
