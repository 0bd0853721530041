/*
 * Holds the latest screen-lock state for the bound view; setScreenLockEnabled posts a value, and
 * the observer registered in bindView turns it into a showScreenLockEnabled call.
 */
package com.torrodex.coach.articles.screenlock

import com.torrodex.coach.articles.mvp.BaseViewPresenter

class ScreenLockViewModel : BaseViewPresenter<ScreenLockView, ScreenLockPresenter>() {

    private val screenLockEnabled = liveData<Boolean>()

    override fun bindView(view: ScreenLockView) {
        super.bindView(view)
        screenLockEnabled.observeLogged(view, view::showScreenLockEnabled)
    }

    fun setScreenLockEnabled(isEnabled: Boolean) {
        screenLockEnabled.postValue(isEnabled)
    }
}
