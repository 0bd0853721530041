/*
 * Holds the options list, feedback text and progress flag posted by DeveloperOptionsPresenter.
 * Each value is forwarded to the matching DeveloperOptionsView method once attachView has
 * registered an observer for it.
 */
package com.torrodex.coach.articles.developeroptions2

import com.torrodex.coach.articles.mvp.BaseViewPresenter

class DeveloperOptionsViewModel : BaseViewPresenter<DeveloperOptionsView, DeveloperOptionsPresenter>() {
    private val developerOptionsState = refreshableLiveData<List<DeveloperOption>>()
    /**
     * Feedback uses a single-event holder, while options and progress use refreshable live data.
     */
    private val feedbackChannel = singleEventOf<String>()
    private val progressState = refreshableLiveData<Boolean>()

    override fun attachView(view: DeveloperOptionsView) {
        super.attachView(view)
        developerOptionsState.observeLogged(view, view::showDeveloperOptions)
        feedbackChannel.observeLogged(view, view::showSimpleFeedback)
        progressState.observeLogged(view, view::showProgress)
    }

    fun showFeedback(text: String) = feedbackChannel.postValue(text)

    fun showOptions(developerOptions: List<DeveloperOption>) {
        developerOptionsState.postValue(developerOptions)
    }

    /**
     * Called by refreshCaches with true on subscribe and false in doFinally.
     */
    fun setRefreshing(refreshing: Boolean) = progressState.postValue(refreshing)
}
