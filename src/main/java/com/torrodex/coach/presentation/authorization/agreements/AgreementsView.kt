/*
 * Contract a screen implements so its caller can drive the agreements step: show progress, list
 * rows, report a mandatory-item or fetch error, ask to quit and toggle Next.
 */
package com.torrodex.coach.presentation.authorization.agreements

import com.torrodex.coach.presentation.authorization.agreements.adapter.AgreementAdapterItem
import com.torrodex.coach.presentation.common.base.BaseView

interface AgreementsView : BaseView {

    fun showProgress(show: Boolean)

    fun showAgreementItems(items: List<AgreementAdapterItem>)

    fun showMandatoryNotSelectedError(label: String)

    fun hideMandatoryNotSelectedError()

    fun showAgreementsFetchError()

    fun showQuitConfirmation()

    fun showNextButtonEnabled(enabled: Boolean)
}
