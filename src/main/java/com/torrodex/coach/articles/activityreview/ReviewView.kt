/*
 * Lists the calls ReviewPresenter makes on the review screen after attachView. Each method
 * receives one observed value or request, and the implementing screen decides how to render it.
 */
package com.torrodex.coach.articles.activityreview

import com.torrodex.coach.articles.glide.SumUpFeeling
import com.torrodex.coach.articles.messagebar.ErrorParams
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.presentation.main.report.module.review.common.SessionPictureView
import java.io.File

interface ReviewView: ScreenView {

    /**
     * Null arrives both for NoneState and for a selected state that holds no feeling.
     */
    fun showSelectedItem(value: SumUpFeeling?)

    fun setProgressVisible(visible: Boolean)

    /**
     * Called only from the presenter's feeling observer.
     */
    fun setSaveEnabled(enabled: Boolean)

    fun toggleSessionPictureVisibility(visible: Boolean)

    fun toggleFavoritesView(visible: Boolean)

    fun showCamera(file: File)

    fun showTags(tags: List<String>)

    fun showComment(comment: String)

    fun showErrorMessage(params: ErrorParams)

    fun closeScreen()

    fun onSaved()

    fun openCamera()

    fun changeSessionPictureState(state: SessionPictureView.State)
}
