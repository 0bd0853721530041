/*
 * Reports a failed delayed-action check to the controller's error handler, tagged with the action
 * type the check was for.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Consumer

internal class DeeplinkControllerRunIfActionDelayedLambda4(private val controller: DeeplinkController,
                                                           private val type: DelayedActionType,
                                                           private val deleteAfterExecution: Boolean,
                                                           private val body: (Pair<DelayedActionType, Any?>) -> Unit) : Consumer<Throwable> {

    /**
     * The label is built from type, so a type printing as X is reported as
     * "checkDelayedActions(X)"; nothing is rethrown.
     */
    override fun accept(e: Throwable) = controller.errorHandler.unexpected(e, "checkDelayedActions($type)")

}
