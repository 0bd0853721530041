/*
 * Holds the latest recommendations state in a RefreshableLiveData. setState posts each new state,
 * and once attachView runs the view receives the states through showData.
 */
package com.torrodex.coach.articles.injectedfragments

import com.torrodex.coach.articles.livedata.RefreshableLiveData
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class RecommendationsViewModel : BaseViewPresenter<RecommendationsScreen, RecommendationsPresenter>() {

    private val stateSubject: RefreshableLiveData<RecommendationsScreenState> = refreshableLiveData()

    override fun attachView(view: RecommendationsScreen) {
        super.attachView(view)
        stateSubject.observeLogged(view, view::showData)
    }

    fun setState(state: RecommendationsScreenState) {
        stateSubject.postValue2(state)
    }
}
