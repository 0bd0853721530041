/*
 * RxJava Action that, when run, removes this key's entry from the handler's subscriptionsByAction,
 * so the delayed action stops being tracked there.
 */
package com.torrodex.coach.articles.deeplink2

import com.torrodex.coach.articles.gh.DelayedActionType
import io.reactivex.functions.Action

internal class DelayedActionRemover(
    private val manager: DeeplinkHandler,
    private val key: DelayedActionType,
) : Action {

    override fun run()  {
        manager.subscriptionsByAction.remove(key)
    }

}
