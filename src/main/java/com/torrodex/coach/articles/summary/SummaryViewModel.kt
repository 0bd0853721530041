/*
 * Relays each submitted summary to the attached SummaryView by calling its showSummary.
 */
package com.torrodex.coach.articles.summary

import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class SummaryViewModel : BaseViewPresenter<SummaryView, SummaryPresenter>() {

    private val summaryRelay = refreshableLiveData<DCMeasureBundle>()

    override fun attachView(view: SummaryView) {
        super.attachView(view)
        // Each attach registers view::showSummary as the observer, with the view passed as owner.
        summaryRelay.observeLogged(view, view::showSummary)
    }

    fun submitSummary(summary: DCMeasureBundle) {
        // Called by the presenter once the fetch succeeds.
        summaryRelay.postValue(summary)
    }
}
