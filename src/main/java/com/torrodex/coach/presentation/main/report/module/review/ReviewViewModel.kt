/*
 * Passes the session review screen from presenter to view. The comment, tags, feeling, picture and
 * visibility flags go through last-event sources. One-shot actions go through single events:
 * clearing the tag field, opening the picker, gallery or camera, confirming a favorite and showing
 * an error. The presenter-facing methods only post values. bind subscribes every source with the
 * view as lifecycle owner and sends each value to the matching view call.
 */
package com.torrodex.coach.presentation.main.report.module.review

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.main.report.module.review.model.ActivityFeelingState
import com.torrodex.coach.presentation.main.report.module.review.model.ActivityPictureState
import java.io.File

class ReviewViewModel : BaseViewModel<ReviewView, ReviewPresenter>() {

    private val commentSource = lastEventOf<String>()
    private val tagsSource = lastEventOf<List<String>>()
    private val feelingSource = lastEventOf<ActivityFeelingState>()
    private val pictureSource = lastEventOf<ActivityPictureState>()
    private val pictureBlockVisibilitySource = lastEventOf<Boolean>()
    private val favoritesVisibilitySource = lastEventOf<Boolean>()

    /**
     * One-shot: the tag field, the pickers, the camera, the favorites confirmation and the error
     * banner act once and are not replayed to a newly bound view.
     */
    private val clearTagFieldSource = singleEventOf<Unit>()
    private val pickerDialogSource = singleEventOf<Unit>()
    private val gallerySource = singleEventOf<Unit>()
    /**
     * Carries the file for the camera to write the photo to, which is handed straight to
     * view.showCamera.
     */
    private val cameraSource = singleEventOf<File>()
    private val addedToFavoritesSource = singleEventOf<Unit>()
    private val errorMessageSource = singleEventOf<String>()

    fun showComment(comment: String) = commentSource.postValue(comment)
    fun showTags(tags: List<String>) = tagsSource.postValue(tags)
    fun showFeeling(feeling: ActivityFeelingState) = feelingSource.postValue(feeling)
    fun showSessionPicture(picture: ActivityPictureState) = pictureSource.postValue(picture)
    fun toggleSessionPictureBlockVisibility(isVisible: Boolean) = pictureBlockVisibilitySource.postValue(isVisible)
    fun toggleFavoritesView(isVisible: Boolean) = favoritesVisibilitySource.postValue(isVisible)
    fun clearReviewTagField() = clearTagFieldSource.postValue(Unit)
    fun showPicturePickerDialog() = pickerDialogSource.postValue(Unit)
    fun showGallery() = gallerySource.postValue(Unit)
    fun showCamera(photoFile: File) = cameraSource.postValue(photoFile)
    fun showAddedToFavorites() = addedToFavoritesSource.postValue(Unit)
    fun showErrorMessage(errorMessage: String) = errorMessageSource.postValue(errorMessage)

    override fun bind(view: ReviewView) {
        super.bind(view)
        // Throws ClassCastException when the view is not a LifecycleOwner.
        val owner = view as LifecycleOwner
        commentSource.observe(owner, view::showComment)
        tagsSource.observe(owner, view::showTags)
        // While the feeling is saved only the progress shows; once it is known the options show
        // when none is chosen, and the chosen one shows in their place.
        feelingSource.observe(owner) { state ->
            val selected = state as? ActivityFeelingState.Selected
            // For a state that is not Selected, the three calls get true, false and null. For
            // Selected with a null feeling they get false, true and null. For a chosen feeling
            // they get false, false and that feeling.
            view.toggleFeelingProgress(selected == null)
            view.toggleFeelingPanel(selected != null && selected.feeling == null)
            view.toggleFeelingSelected(selected?.feeling)
        }
        pictureSource.observe(owner, view::showSessionPicture)
        // The flag posted by toggleSessionPictureBlockVisibility reaches the view as
        // toggleSessionPictureVisibility.
        pictureBlockVisibilitySource.observe(owner, view::toggleSessionPictureVisibility)
        favoritesVisibilitySource.observe(owner, view::toggleFavoritesView)
        // Unit events carry no data, so these lambdas ignore the value and only trigger the view
        // action.
        clearTagFieldSource.observe(owner) { view.clearReviewTagField() }
        pickerDialogSource.observe(owner) { view.showPicturePickerDialog() }
        gallerySource.observe(owner) { view.showGallery() }
        cameraSource.observe(owner, view::showCamera)
        addedToFavoritesSource.observe(owner) { view.showAddedToFavorites() }
        errorMessageSource.observe(owner, view::showErrorMessage)
    }
}
