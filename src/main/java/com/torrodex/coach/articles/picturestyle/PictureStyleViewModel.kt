/*
 * Holds the latest style list and error flag as refreshable live data and forwards them to the
 * attached view. The presenter writes through the emit methods, and the view reads through the
 * observers set up in attachView.
 */
package com.torrodex.coach.articles.picturestyle

import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.wm.PictureStyleItem

class PictureStyleViewModel : BaseViewPresenter<PictureStyleView, StylePickerPresenter>() {

    private val stylesState = refreshableLiveData<List<PictureStyleItem>>()
    private val errorState = refreshableLiveData<Boolean>()

    override fun attachView(view: PictureStyleView) {
        super.attachView(view)
        // Each attach registers the view as the observer of both states, so values already held
        // are forwarded to the new view as well.
        stylesState.observeLogged(view) { view.showStyles(it) }
        errorState.observeLogged(view) { view.showError(it) }
    }

    fun emitStyles(styleLists: List<PictureStyleItem>) {
        // Posting rather than setting lets the presenter call this from a non-main thread.
        stylesState.postValue(styleLists)
    }

    fun emitError(show: Boolean) {
        errorState.postValue(show)
    }
}
