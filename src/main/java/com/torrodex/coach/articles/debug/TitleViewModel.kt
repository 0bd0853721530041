/*
 * Holds the title text and toolbar visibility that the presenter posts through `showTitle` and
 * `showToolbar`, and forwards both to `TitleView` once `attachView` subscribes it.
 */
package com.torrodex.coach.articles.debug

import com.torrodex.coach.articles.mvp.BaseViewPresenter

/**
 * View model of the title container view.
 */
class TitleViewModel : BaseViewPresenter<TitleView, TitlePresenter>() {

    private val titleState = liveData<String>()

    private val toolbarState = liveData<Boolean>()


    override fun attachView(view: TitleView) {
        super.attachView(view)
        titleState.observeLogged(view, view::showTitle)
        toolbarState.observeLogged(view, view::showToolbar)
    }

    fun showTitle(title: String) {
        titleState.postValue2(title)
    }

    fun showToolbar(visible: Boolean) {
        toolbarState.postValue2(visible)
    }
}
