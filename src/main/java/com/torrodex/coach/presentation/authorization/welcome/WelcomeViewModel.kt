/*
 * Carries welcome-screen state from the presenter to the view. The presenter calls the show and
 * set methods, and each one posts its argument into its own wrapper. bind then connects every
 * wrapper to the matching view method. Header, labels, layout mode and guest button style use
 * lastEventOf wrappers, while the consent notice and both dialogs use singleEventOf wrappers.
 */
package com.torrodex.coach.presentation.authorization.welcome

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.authorization.welcome.model.WelcomeLabels
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.common.base.livedata.SingleEventLiveDataWrapper
import com.torrodex.coach.presentation.extensions.Signal
import com.torrodex.coach.presentation.main.dialog.AppBlockerDialogParams
import com.torrodex.coach.presentation.main.dialog.UpdateAppDialogParams

class WelcomeViewModel : BaseViewModel<WelcomeView, WelcomePresenter>() {

    private val headerSource: LiveDataWrapper<String> = lastEventOf()
    private val labelsSource: LiveDataWrapper<WelcomeLabels> = lastEventOf()
    private val oneIdSource: LiveDataWrapper<Boolean> = lastEventOf()
    private val guestButtonStyleSource: LiveDataWrapper<Int> = lastEventOf()
    /**
     * Signal carries no data: only the fact that the event was posted matters, because the
     * observer in bind ignores the value.
     */
    private val showConsentNoticeSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()
    private val showUpdatePopUpDialogSource: SingleEventLiveDataWrapper<UpdateAppDialogParams> = singleEventOf()
    private val showAppBlockerDialogSource: SingleEventLiveDataWrapper<AppBlockerDialogParams> = singleEventOf()

    fun showHeader(headerText: String) {
        headerSource.postValue(headerText)
    }

    fun showLabels(welcomeLabels: WelcomeLabels) {
        labelsSource.postValue(welcomeLabels)
    }

    fun showLayoutMode(oneIdEnabled: Boolean) {
        oneIdSource.postValue(oneIdEnabled)
    }

    /**
     * Takes a plain Int, passed unchanged to view.setGuestButtonStyle; the WelcomeGuestButtonStyle
     * model is not used here.
     */
    fun setGuestButtonStyle(guestButtonStyle: Int) {
        guestButtonStyleSource.postValue(guestButtonStyle)
    }

    fun showConsentNotice() {
        showConsentNoticeSource.postValue(Signal)
    }

    fun showUpdatePopUpDialog(params: UpdateAppDialogParams) {
        showUpdatePopUpDialogSource.postValue(params)
    }

    fun showAppBlockerPopUpDialog(params: AppBlockerDialogParams) {
        showAppBlockerDialogSource.postValue(params)
    }

    override fun bind(view: WelcomeView) {
        super.bind(view)
        // The cast throws ClassCastException unless the WelcomeView implementation is also a
        // LifecycleOwner; once it succeeds, Kotlin smart-casts view so each observe call below can
        // take it as the lifecycle owner.
        view as LifecycleOwner
        headerSource.observe(view, view::showHeader)
        labelsSource.observe(view, view::showLabels)
        oneIdSource.observe(view, view::showLayoutMode)
        guestButtonStyleSource.observe(view, view::setGuestButtonStyle)
        showConsentNoticeSource.observe(view) { view.showConsentNotice() }
        showUpdatePopUpDialogSource.observe(view, view::showUpdatePopupDialog)
        showAppBlockerDialogSource.observe(view, view::showAppBlockerPopupDialog)
    }
}
