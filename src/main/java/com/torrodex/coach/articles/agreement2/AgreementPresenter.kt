/*
 * Keeps the agreement screen's state in refreshable holders and one-shot event wrappers, which the
 * public setters and emitters fill by posting values. attachView ties each holder to exactly one
 * view method, so callers never touch the view directly. Values are only pushed to the view once
 * attachView has registered its observers.
 */
package com.torrodex.coach.articles.agreement2

import com.torrodex.coach.presentation.authorization.agreements.AgreementsPresenter

import com.torrodex.coach.articles.agreement3.ListItem
import com.torrodex.coach.articles.livedata.RefreshableLiveData
import com.torrodex.coach.articles.livedata.SingleEventWrapper
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults

class AgreementPresenter :
    BaseViewPresenter<AgreementView, AgreementsPresenter>() {

    private val agreementItems: RefreshableLiveData<List<ListItem>> = refreshableLiveData()
    private val nextButtonActivated: RefreshableLiveData<Boolean> = refreshableLiveData()
    /**
     * Pairs a visibility flag with the message text; hideError posts false with empty text, and
     * that text is never read because the false branch ignores it.
     */
    private val errorMessage: SingleEventWrapper<Pair<Boolean, String>> = singleEventOf()
    private val progress: RefreshableLiveData<Boolean> = refreshableLiveData()
    private val doneEvent: SingleEventWrapper<Unit> = singleEventOf()
    private val closeEvent: SingleEventWrapper<PermissionDefaults> = singleEventOf()

    fun hideError() {
        errorMessage.postValue(false to "")
    }

    fun setItems(items: List<ListItem>) {
        agreementItems.postValue(items)
    }

    fun emitDone() {
        doneEvent.postValue(Unit)
    }

    fun emitClose() {
        closeEvent.postValue(PermissionDefaults)
    }

    fun showError(label: String) {
        errorMessage.postValue(true to label)
    }

    fun setNextButtonActivated(activated: Boolean) {
        nextButtonActivated.postValue(activated)
    }

    fun setProgress(inProgress: Boolean) {
        progress.postValue(inProgress)
    }

    /**
     * The base attach runs first, then every holder is observed with the view as owner, so each
     * holder drives one view method.
     */
    override fun attachView(view: AgreementView) {
        super.attachView(view)
        agreementItems.observeLogged(view) { view.showAgreementItems(it) }
        nextButtonActivated.observeLogged(view) { view.showNextButtonActivated(it) }
        // The pair is destructured: true shows the message, false hides the error and drops the
        // text.
        errorMessage.observeLogged(view) { (isVisible, message) ->
            if (isVisible) view.showError(message) else view.hideError()
        }
        progress.observeLogged(view) { view.showProgress(it) }
        doneEvent.observeLogged(view) { view.onAgreementConfirmed() }
        closeEvent.observeLogged(view) { view.onCloseRequested() }
    }
}
