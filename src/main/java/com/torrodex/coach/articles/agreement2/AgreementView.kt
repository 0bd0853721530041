/*
 * Callbacks the agreement presenter drives: list items, next-button state, error visibility and
 * progress, plus the confirm and close events.
 */
package com.torrodex.coach.articles.agreement2

import com.torrodex.coach.articles.agreement3.ListItem
import com.torrodex.coach.articles.mvp.ScreenView

interface AgreementView : ScreenView {

    fun showAgreementItems(items: List<ListItem>)

    fun showNextButtonActivated(activated: Boolean)

    fun onAgreementConfirmed()

    fun onCloseRequested()

    fun showError(message: String)

    fun hideError()

    fun showProgress(inProgress: Boolean)
}
