/*
 * Callback that logs an info message, asks the delayed-action interactor to perform the stored
 * action with its argument, and then refreshes navigation.
 */
package com.torrodex.coach.articles.deeplink2

import com.torrodex.coach.articles.gh.DelayedActionType

internal class RetryAfterLogin(
    private val manager: DeeplinkHandler,
    private val key: DelayedActionType,
    private val argument: Any?,
) : () -> Unit {

    override fun invoke() {
        manager.logger?.info("Repeat ({}, {}) after login", key, argument)
        manager.delayedActionInteractor.perform(key, argument)
        // Refresh is called only after perform has been called, not before it.
        manager.navigation.refresh()
    }

}
