/*
 * Callback that warns, through the handler's optional logger, that a delayed action and its
 * argument were skipped for lack of network; it logs nothing when the logger is null.
 */
package com.torrodex.coach.articles.deeplink2

import com.torrodex.coach.articles.gh.DelayedActionType

internal class LogSkippedAction(
    private val manager: DeeplinkHandler,
    private val key: DelayedActionType,
    private val argument: Any?,
) : () -> Unit {

    override fun invoke() {
        manager.logger?.warn("({}, {}) skipped! No network", key, argument)
    }

}
