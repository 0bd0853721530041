/*
 * Holds the latest celebration screen state in a live-data relay and forwards each value to the
 * attached view. The presenter writes to it through publishState.
 */
package com.torrodex.coach.articles.celebration

import com.torrodex.coach.articles.livedata.RefreshableLiveData
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class CelebrationViewModel : BaseViewPresenter<CelebrationView, CelebrationPresenter>() {

    private val stateRelay: RefreshableLiveData<CelebrationScreenState> = createLiveData()

    override fun attachView(view: CelebrationView) {
        super.attachView(view)
        // Each state the relay delivers goes to showData, with the view as owner.
        stateRelay.observeLogged(view) { celebrationScreenState ->
            view.showData(celebrationScreenState)
        }
    }

    fun publishState(celebrationScreenState: CelebrationScreenState) {
        stateRelay.postValue2(celebrationScreenState)
    }
}
