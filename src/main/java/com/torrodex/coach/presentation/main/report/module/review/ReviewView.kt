/*
 * Display contract that a review presenter drives. It covers the favorites state, the comment, the
 * tags and error text, and the feeling panel with its selection and progress. It also covers the
 * session picture flow, from the picker dialog to the camera or the gallery, and then to showing
 * the picture. Every method renders state and returns nothing.
 */
package com.torrodex.coach.presentation.main.report.module.review

import com.torrodex.coach.presentation.common.Feeling
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.main.report.module.review.model.ActivityPictureState
import java.io.File

interface ReviewView : BaseView {
    fun showAddedToFavorites()
    fun clearReviewTagField()
    fun showComment(comment: String)
    fun showErrorMessage(errorMessage: String)
    fun showTags(tags: List<String>)

    fun toggleFavoritesView(isVisible: Boolean)
    fun toggleFeelingPanel(isVisible: Boolean)
    fun toggleFeelingSelected(selectedFeeling: Feeling?)
    fun toggleFeelingProgress(isVisible: Boolean)

    fun showPicturePickerDialog()
    fun showCamera(photoFile: File)
    fun showGallery()
    fun showSessionPicture(picture: ActivityPictureState)
    fun toggleSessionPictureVisibility(isVisible: Boolean)
}
