package com.torrodex.coach.articles.blindprogress

import com.torrodex.coach.articles.livedata.RefreshableLiveData
import com.torrodex.coach.articles.mvp.BaseViewPresenter

/**
 * Stores the blind-progress flag in live data, and each attached view receives every posted value
 * through displayBlindProgress.
 */
class BlindProgressPresenter : BaseViewPresenter<BlindProgressView, OnboardingPresenter>() {
    private val blindProgressState: RefreshableLiveData<Boolean> = createLiveData()

    override fun attachView(view: BlindProgressView) {
        super.attachView(view)
        // Subscribes only after super.attachView has run.
        blindProgressState.observeLogged(view, view::displayBlindProgress)
    }

    fun setBlindProgress(show: Boolean) = blindProgressState.postValue(show)
}
