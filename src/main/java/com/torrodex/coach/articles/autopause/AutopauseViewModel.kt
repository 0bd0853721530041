/*
 * Relays the autopause flag from the presenter, via emitEnabled, to the attached view's
 * showAutopauseEnabled; the observer is registered each time a view attaches.
 */
package com.torrodex.coach.articles.autopause

import com.torrodex.coach.articles.livedata.RefreshableLiveData
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class AutopauseViewModel : BaseViewPresenter<AutopauseView, AutopausePresenter>() {
    private val enabledSubject: RefreshableLiveData<Boolean> = singleEventOf()

    override fun attachView(view: AutopauseView) {
        super.attachView(view)
        enabledSubject.observeLogged(view, view::showAutopauseEnabled)
    }

    fun emitEnabled(value: Boolean) {
        enabledSubject.postValue(value)
    }
}
