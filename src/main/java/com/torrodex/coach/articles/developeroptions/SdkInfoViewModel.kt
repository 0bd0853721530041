/*
 * Holds the latest SDK status list and connects it to the screen. The presenter calls
 * setInformation. attachView subscribes the attached view's showInformation, so a newly attached
 * view is bound to the same state.
 */
package com.torrodex.coach.articles.developeroptions

import com.torrodex.coach.articles.consent2.SdkStatus
import com.torrodex.coach.articles.hp.RefreshableLiveData
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class SdkInfoViewModel : BaseViewPresenter<SdkInfoView, SdkInfoPresenter>() {

    private val informationState: RefreshableLiveData<List<SdkStatus>> = refreshableLiveData()

    override fun attachView(view: SdkInfoView) {
        super.attachView(view)

        informationState.observeLogged(view, view::showInformation)
    }

    fun setInformation(information: List<SdkStatus>) {
        informationState.postValue(information)
    }
}
