/*
 * EMPTY has a blank thumbnail and no images. hasCustomPicture is true only when images is
 * non-empty, and it is computed once.
 */
package com.torrodex.coach.presentation.main.report.module.review.model

data class PictureData(
    val thumbnail: String,
    val images: List<String>
) {

    companion object {
        val EMPTY = PictureData("", listOf())
    }

    val hasCustomPicture by lazy {
        this.images.isNotEmpty()
    }
}
