/*
 * Carries the option array from presenter to view. setOptions publishes it, and attachView
 * observes it so each published array reaches showHomeViewDeveloperOptions on the attached view.
 */
package com.torrodex.coach.articles.hilt5

import com.torrodex.coach.articles.mvp.BaseViewPresenter

class HomeViewLogViewModel : BaseViewPresenter<HomeViewLogView, HomeViewLogPresenter>() {

    private val optionsState = createLiveData<Array<DeveloperOption>>()

    override fun attachView(view: HomeViewLogView) {
        super.attachView(view)
        optionsState.observeLogged(view, view::showHomeViewDeveloperOptions)
    }

    fun setOptions(developerOptions: Array<DeveloperOption>) {
        optionsState.publish(developerOptions)
    }
}
