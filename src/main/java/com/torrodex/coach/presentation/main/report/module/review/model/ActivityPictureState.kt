/*
 * The activity picture is Progress, Error or Selected, where Default carries a null picture and
 * Custom carries a non-null image string.
 */
package com.torrodex.coach.presentation.main.report.module.review.model

sealed class ActivityPictureState {
    object Progress: ActivityPictureState()
    object Error: ActivityPictureState()
    sealed class Selected(val picture: String?): ActivityPictureState() {
        object Default: Selected(null)
        class Custom(image: String): Selected(image)
    }

}
