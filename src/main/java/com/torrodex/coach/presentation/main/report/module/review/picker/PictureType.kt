/*
 * Names the two picture sources that tag each PickerResult.
 */
package com.torrodex.coach.presentation.main.report.module.review.picker

enum class PictureType {
    CAMERA, GALLERY
}
