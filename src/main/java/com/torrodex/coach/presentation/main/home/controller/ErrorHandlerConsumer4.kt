/*
 * An RxJava error Consumer that hands each Throwable to the controller's errorHandler.unexpected,
 * labelled with checkDelayedActions and the type's string form in parentheses to show which check
 * failed.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Consumer

class ErrorHandlerConsumer4<T>(
        private val controller: DeeplinkController,
        private val type: DelayedActionType,
        private val deleteAfterExecution: Boolean,
        private val owner: DeeplinkController
) :Consumer<Throwable>
{
    override fun accept(t: Throwable)
    { controller.errorHandler.unexpected(t, "checkDelayedActions($type)") }
}
