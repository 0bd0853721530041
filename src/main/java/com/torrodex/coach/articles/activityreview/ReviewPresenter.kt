/*
 * Keeps the review screen's tags, comment, feeling, picture and favorites settings, plus its
 * camera, save, close and error requests, in holders that the public setters post into. attachView
 * binds each holder to the matching ReviewView method through observe2, so a value posted by a
 * setter ends up as a call on the attached view. The view renders whatever the holders deliver and
 * keeps none of this state itself.
 */
package com.torrodex.coach.articles.activityreview

import com.torrodex.coach.articles.messagebar.ErrorParams
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults
import com.torrodex.coach.presentation.main.report.module.review.common.SessionPictureView
import com.torrodex.coach.presentation.main.report.module.review.model.FeelingState
import java.io.File

/**
 * Presenter for the review screen, typed on its view and on ActivityReviewPresenter.
 */
class ReviewPresenter: BaseViewPresenter<ReviewView, ActivityReviewPresenter>() {
    internal val tags = stateOf<List<String>>()
    private val cameraRequest = singleEventOf<Unit>()
    internal val comment = stateOf<String>()
    internal val feeling = stateOf<FeelingState>()
    private val saveRequest = singleEventOf<Unit>()
    private val cameraFile = singleEventOf<File>()
    internal val pictureVisible = stateOf<Boolean>()
    internal val pictureState = stateOf<SessionPictureView.State>()
    internal val favoritesVisible = stateOf<Boolean>()
    private val closeRequest = singleEventOf<PermissionDefaults>()
    private val errorParams = singleEventOf<ErrorParams>()


    fun setTags(value: List<String>) = tags.postValue2(value)
    fun setFeeling(value: FeelingState) = feeling.postValue2(value)
    fun setComment(value: String) = comment.postValue2(value)
    /**
     * Unit requests carry no data, so posting one only signals that the matching view action
     * should run.
     */
    fun requestSave() = saveRequest.postValue2(Unit)
    fun setFavoritesVisible(value: Boolean) = favoritesVisible.postValue2(value)
    fun setPictureVisible(value: Boolean) = pictureVisible.postValue2(value)
    fun setPictureState(value: SessionPictureView.State) = pictureState.postValue2(value)
    fun requestCamera() = cameraRequest.postValue2(Unit)
    fun setCameraFile(value: File) = cameraFile.postValue2(value)
    fun setErrorParams(value: ErrorParams) = errorParams.postValue2(value)
    /**
     * The PermissionDefaults object itself is the payload, and the closeRequest observer never
     * reads it.
     */
    fun requestClose() = closeRequest.postValue2(PermissionDefaults)

    override fun attachView(view: ReviewView) {
        super.attachView(view)
        pictureVisible.observe2(view,view::toggleSessionPictureVisibility)
        pictureState.observe2(view,view::changeSessionPictureState)
        tags.observe2(view,view::showTags)
        // These lambdas ignore the event's value and only trigger the view call.
        cameraRequest.observe2(view){view.openCamera()}
        comment.observe2(view,view::showComment)
        cameraFile.observe2(view,view::showCamera)
        saveRequest.observe2(view){view.onSaved()}
        // Feeling drives three view calls at once, so progress, the save button and the selection
        // always change together.
        feeling.observe2(view) { feeling ->
            when (feeling) {
                // NoneState shows progress, disables saving and clears the selection.
                FeelingState.NoneState -> {
                    view.setProgressVisible(true)
                    view.setSaveEnabled(false)
                    view.showSelectedItem(null)

                }
                is FeelingState.FeelingSelected -> {
                    // Any selected state hides progress and passes its feeling, possibly null, to
                    // showSelectedItem.
                    view.setProgressVisible(false)
                    view.setSaveEnabled(feeling.feeling == null)
                    view.showSelectedItem(feeling.feeling)
                }
            }
        }
        favoritesVisible.observe2(view, view::toggleFavoritesView)
        closeRequest.observe2(view){view.closeScreen()}
        errorParams.observe2(view,view::showErrorMessage)
    }
}
