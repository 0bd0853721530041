/*
 * Holds the onboarding screen's display state for OnboardingView. The presenter writes the header,
 * description and guest-button style into refreshable values and fires two single events. bindView
 * connects each value or event to its matching view method, so presenter calls reach the view only
 * through these fields. The events carry a fixed PermissionDefaults.DEFAULT payload that the view
 * callbacks ignore.
 */
package com.torrodex.coach.articles.fragment13

import com.torrodex.coach.articles.livedata.RefreshableLiveData
import com.torrodex.coach.articles.livedata.SingleEventWrapper
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults

class OnboardingViewModel :
        BaseViewPresenter<OnboardingView, OnboardingPresenter>() {

    private val headerText: RefreshableLiveData<String> = liveDataOf()
    private val descriptionText: RefreshableLiveData<String> = liveDataOf()
    private val guestButtonStyle: RefreshableLiveData<Int> = liveDataOf()
    private val consentNoticeEvent: SingleEventWrapper<PermissionDefaults> = singleEventOf()
    private val proceedAsGuestEvent: SingleEventWrapper<PermissionDefaults> = singleEventOf()

    //region view lifecycle delegation
    override fun bindView(view: OnboardingView) {
        super.bindView(view)

        // Each observation is registered against the bound view; styles arrive as resource ids
        // such as those chosen in updateWelcomeTexts.
        headerText.observeLogged(view, view::setHeaderText)
        descriptionText.observeLogged(view, view::setDescriptionText)
        guestButtonStyle.observeLogged(view, view::setGuestButtonStyle)

        consentNoticeEvent.observeLogged(view) { view.onConsentNoticeShown() }
        proceedAsGuestEvent.observeLogged(view) { view.onProceedAsGuest() }
    }
    //endregion

    //region setters
    fun setHeaderText(headerText: String) {
        this.headerText.value = headerText
    }

    fun setDescriptionText(descriptionText: String) {
        this.descriptionText.value = descriptionText
    }

    fun setGuestButtonStyle(style: Int) {
        guestButtonStyle.value = style
    }
    //endregion

    fun showConsentNotice() {
        // The presenter passes this method to the popup controller as
        // supportFragmentManagerProvider.
        consentNoticeEvent.consumeEvent(PermissionDefaults.DEFAULT)
    }

    fun proceedAsGuest() {
        // Triggered from three presenter paths: a pending LOGIN_DISPLAY_FAILED action, Continue
        // while not logged on, and a failed guest setup.
        proceedAsGuestEvent.consumeEvent(PermissionDefaults.DEFAULT)
    }
}
