/*
 * Keeps the latest orientation in a relay and delivers it to the attached view's setOrientation.
 * The presenter feeds values in through pushOrientation.
 */
package com.torrodex.coach.articles.orientation

import com.torrodex.coach.articles.mvp.BaseViewPresenter

class OrientationSettingsViewModel :
        BaseViewPresenter<OrientationSettingsView, OrientationSettingsPresenter>() {

    private val orientationRelay = createLiveData<Boolean>()

    override fun attachView(settingsView: OrientationSettingsView) {
        super.attachView(settingsView)
        orientationRelay.observeLogged(settingsView, settingsView::setOrientation)
    }

    fun pushOrientation(isLandscape: Boolean) = orientationRelay.setValue(isLandscape)
}
