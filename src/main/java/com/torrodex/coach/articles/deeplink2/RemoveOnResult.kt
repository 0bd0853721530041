/*
 * Two-argument callback that ignores both the result and the error, so the key's entry is dropped
 * from subscriptionsByAction on success and failure alike.
 */
package com.torrodex.coach.articles.deeplink2

import com.torrodex.coach.articles.gh.DelayedActionType

internal class RemoveOnResult(
    private val manager: DeeplinkHandler,
    private val key: DelayedActionType,
) : (Boolean?, Throwable?) -> Unit {

    override fun invoke(result: Boolean?, error: Throwable?) {
        manager.subscriptionsByAction.run {
            remove(key)
        }
    }

}
