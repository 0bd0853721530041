/*
 * Defines the calls that the welcome presenter's observers make on the screen: the card list,
 * login state, page index, the consent notice and the error message.
 */
package com.torrodex.coach.articles.hilt4

import com.torrodex.coach.articles.benefitcards.BenefitCard
import com.torrodex.coach.articles.mvp.ScreenView

interface WelcomeView: ScreenView {

    fun updatePagerIndicator(pagerPosition: Int)

    fun showErrorMessage()

    fun enableLoginButton(isEnabled: Boolean)

    /**
     * Shows the Didomi consent notice.
     */
    fun showConsentNotice()

    fun showBenefitsCards(list: List<BenefitCard>)

}
