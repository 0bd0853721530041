/*
 * Keeps the selected page index in a refreshable live value and passes each posted index to the
 * view's selectPage once attachView has registered the observer.
 */
package com.torrodex.coach.articles.coaching8

import com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingPresenter

import com.torrodex.coach.articles.mvp.BaseViewPresenter

class PagerPresenter : BaseViewPresenter<CoachingView, CoachingPresenter>() {

    private val pageState = refreshableLiveData<Int>()

    override fun attachView(view: CoachingView) {
        super.attachView(view)
        pageState.observeLogged(view) { view.selectPage(it) }
    }

    fun setPage(page: Int) {
        pageState.postValue(page)
    }
}
