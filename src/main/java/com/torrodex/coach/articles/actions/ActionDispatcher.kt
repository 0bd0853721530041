/*
 * Wraps an ActionPool so callers can post, check, read and consume delayed actions by type;
 * posting a type again replaces its earlier action.
 */
package com.torrodex.coach.articles.actions

import com.torrodex.coach.articles.gh.DelayedAction
import com.torrodex.coach.articles.gh.DelayedActionType
import io.reactivex.Single

class ActionDispatcher(
    private val actionPool: ActionPool
) {
    fun postAction(actionType: DelayedActionType, data: Any? = null) {
        actionPool.addAction(DelayedAction(actionType, data))
    }

    fun removeAction(actionType: DelayedActionType) {
        actionPool.removeAction(actionType)
    }

    fun hasActionAsync(actionType: DelayedActionType): Single<Boolean> {
        // The pool lookup is deferred until subscription and runs on the subscribing scheduler.
        return Single.fromCallable { actionPool.hasAction(actionType) }
    }

    fun getAction(actionType: DelayedActionType): DelayedAction? {
        return actionPool.getAction(actionType)
    }

    fun takeAction(actionType: DelayedActionType): DelayedAction? {
        // Reads and then removes, giving null when no action of this type was posted.
        val action = actionPool.getAction(actionType)
        actionPool.removeAction(actionType)
        return action
    }
}
