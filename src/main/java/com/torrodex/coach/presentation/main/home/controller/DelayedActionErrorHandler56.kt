/*
 * Acts as an RxJava error Consumer that reports every Throwable it receives to the controller's
 * errorHandler as unexpected.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.Consumer

class DelayedActionErrorHandler56<T>(private val controller: DeeplinkController,
                               private val type: DelayedActionType,
                               private val deleteAfterExecution: Boolean,
                               private val body: Pair<DelayedActionType, *>.() -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
            // The context string embeds type, for example checkDelayedActions(X) for a type X, so
            // the report shows which delayed action check failed.
            controller.errorHandler.unexpected(t, "checkDelayedActions($type)")
    }
}
