/*
 * Error callback that reports any throwable through the handler's reportUnexpected, tagged with
 * subscribeChromaNextButton and the Chroma value, the same tag that ChromaNextButtonErrorHandler
 * uses.
 */
package com.torrodex.coach.articles.mvp

import com.torrodex.coach.presentation.common.base.BasePresenter

import com.torrodex.coach.presentation.common.chroma.Chroma

class ChromaNextButtonSecondaryErrorHandler(
    private val presenter: BasePresenter,
    private val chromaAction: Chroma
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        presenter.errorHandler.reportUnexpected(e, "subscribeChromaNextButton($chromaAction)")
    }
}
