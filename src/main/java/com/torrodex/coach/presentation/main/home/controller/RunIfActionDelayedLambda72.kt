/*
 * Forwards an error for one delayed action type to the controller's errorHandler, reported as
 * unexpected.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Consumer

internal class RunIfActionDelayedLambda72(private val controller: DeeplinkController,
                                          private val type: DelayedActionType,
                                          private val deleteAfterExecution: Boolean,
                                          private val body: ((Pair<DelayedActionType?, Any?>) -> Unit)) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // The label carries the type's string form so the report shows which type failed, and the
        // map entry stays in place here.
        controller.errorHandler.unexpected(e, "checkDelayedActions($type)")
    }
}
