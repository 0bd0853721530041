/*
 * Error callback that passes any throwable to the presenter's error handler as unexpected, tagged
 * with subscribeChromaNextTimeout and the given Chroma value.
 */
package com.torrodex.coach.articles.mvp

import com.torrodex.coach.presentation.common.base.BasePresenter

import com.torrodex.coach.presentation.common.chroma.Chroma

class ChromaNextTimeoutErrorHandler(
    private val presenter: BasePresenter,
    private val chromaAction: Chroma
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        presenter.errorHandler.unexpected(e, "subscribeChromaNextTimeout($chromaAction)")
    }
}
