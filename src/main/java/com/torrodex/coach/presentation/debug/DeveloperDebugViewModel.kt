/*
 * Keeps the latest title and toolbar visibility posted by the presenter and delivers them to the
 * view once it is bound, using the view as the observing lifecycle owner.
 */
package com.torrodex.coach.presentation.debug

import com.torrodex.coach.presentation.common.base.BaseViewModel

class DeveloperDebugViewModel : BaseViewModel<DeveloperDebugView, DeveloperDebugPresenter>() {

    private val titleData = lastEventOf<String>()
    private val toolbarData = lastEventOf<Boolean>()

    fun showTitle(title: String) {
        titleData.postValue(title)
    }

    fun showToolbar(visible: Boolean) {
        toolbarData.postValue(visible)
    }

    override fun bind(view: DeveloperDebugView) {
        super.bind(view)
        titleData.observe(view, view::showTitle)
        toolbarData.observe(view, view::showToolbar)
    }

}
