/*
 * Error callback that passes a throwable to the handler's errorHandler as unexpected, labelled
 * with checkDelayedActions and the failing action's key.
 */
package com.torrodex.coach.articles.deeplink2

import com.torrodex.coach.articles.gh.DelayedActionType

internal class ReportDelayedError(
    private val manager: DeeplinkHandler,
    private val key: DelayedActionType,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        manager.errorHandler.reportUnexpected(error, "checkDelayedActions($key)")
    }

}
