package com.torrodex.coach.presentation.authorization.agreements

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.authorization.agreements.adapter.AgreementAdapterItem
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.extensions.Signal

/**
 * Holds what the agreements presenter posts and hands it to the view once bind attaches it.
 */
class AgreementsViewModel : BaseViewModel<AgreementsView, AgreementsPresenter>() {

    private val progressSource = singleEventOf<Boolean>()
    fun showProgress(show: Boolean) = progressSource.postValue(show)

    private val itemsSource = lastEventOf<List<AgreementAdapterItem>>()
    fun showAgreementItems(items: List<AgreementAdapterItem>) = itemsSource.postValue(items)

    private val nextButtonEnabledSource = lastEventOf<Boolean>()
    fun showNextButtonEnabled(enabled: Boolean) = nextButtonEnabledSource.postValue(enabled)

    /**
     * One source shows the message (non-null) and hides it (null).
     */
    private val mandatoryErrorSource = lastEventOf<String?>()
    fun showMandatoryNotSelectedError(label: String) = mandatoryErrorSource.postValue(label)
    fun hideMandatoryNotSelectedError() = mandatoryErrorSource.postValue(null)

    private val fetchErrorSource = singleEventOf<Signal>()
    fun showAgreementsFetchError() = fetchErrorSource.postValue(Signal)

    private val quitConfirmationSource = singleEventOf<Signal>()
    fun showQuitConfirmation() = quitConfirmationSource.postValue(Signal)

    override fun bind(view: AgreementsView) {
        super.bind(view)
        // The view is a fragment; the cast makes it the lifecycle owner of every observer below.
        view as LifecycleOwner
        progressSource.observe(view, view::showProgress)
        itemsSource.observe(view, view::showAgreementItems)
        nextButtonEnabledSource.observe(view, view::showNextButtonEnabled)
        mandatoryErrorSource.observeUnsafe(view) { label ->
            if (label != null) view.showMandatoryNotSelectedError(label) else view.hideMandatoryNotSelectedError()
        }
        fetchErrorSource.observe(view) { view.showAgreementsFetchError() }
        quitConfirmationSource.observe(view) { view.showQuitConfirmation() }
    }
}
