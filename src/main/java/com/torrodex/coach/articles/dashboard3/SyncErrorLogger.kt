/*
 * Error callback that hands any throwable to the error presentation handler, with a fixed label
 * that names the activity sync analytics step.
 */
package com.torrodex.coach.articles.dashboard3

import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler

private class SyncErrorLogger(
    private val logger: ErrorPresentationHandler
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) =
        logger.handle(throwable, "Activity sync finished triggerSessionAnalytics")
}
