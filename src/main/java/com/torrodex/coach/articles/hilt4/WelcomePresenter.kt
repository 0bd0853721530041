package com.torrodex.coach.articles.hilt4

import com.torrodex.coach.articles.benefitcards.BenefitCard
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults

/**
 * View state holder for [WelcomeFragment]
 */
class WelcomePresenter : BaseViewPresenter<WelcomeView, WelcomeBenefitsPresenter>() {

    // CARDS
    private val benefitsCardsState = refreshableOf<List<BenefitCard>>()

    // LOGIN
    private val loginEnabledState = refreshableOf<Boolean>()

    // CONSENT
    private val consentNoticeEvent = singleEventOf<PermissionDefaults>()

    // PAGINATION
    private val pageIndexEvent = singleEventOf<Int>()

    // ERROR BAR
    private val errorEvent = singleEventOf<PermissionDefaults>()

    override fun bindView(view: WelcomeView) {
        super.bindView(view)

        benefitsCardsState.observeLogged(view, view::showBenefitsCards)
        loginEnabledState.observeLogged(view, view::enableLoginButton)

        // The consent and error events carry PermissionDefaults only as a payload. These lambdas
        // ignore the value and just call the view.
        consentNoticeEvent.observeLogged(view) { view.showConsentNotice() }
        // The posted Int reaches updatePagerIndicator unchanged.
        pageIndexEvent.observeLogged(view, view::updatePagerIndicator)
        errorEvent.observeLogged(view) { view.showErrorMessage() }
    }

    /**
     * Update login enabled and view state
     */
    fun updateLoginEnabled(newState: Boolean) {
        loginEnabledState.postValue(newState)
    }

    /**
     * Update index once the page changes
     */
    fun updatePagerIndex(index: Int) {
        pageIndexEvent.postValue(index)
    }

    /**
     * Updates the benefit cards shown by the view.
     */
    fun updateBenefitsCards(cards: List<BenefitCard>) {
        benefitsCardsState.postValue(cards)
    }

    /**
     * Asks the view to show the Didomi consent notice
     */
    fun requestConsentNotice() {
        // PermissionDefaults is posted only to trigger the event. The view never reads it.
        consentNoticeEvent.postValue(PermissionDefaults)
    }

    fun requestErrorMessage() {
        errorEvent.postValue(PermissionDefaults)
    }
}
