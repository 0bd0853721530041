/*
 * Error callback that reports any throwable through the presenter's handler, tagged with
 * awaitOpeningAnimation().
 */
package com.torrodex.coach.articles.mvp

class AwaitOpeningAnimationErrorHandler(private val presenter: ActivityPresenter) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        presenter.errorHandler.reportUnexpected(e, "awaitOpeningAnimation()")
    }
}
