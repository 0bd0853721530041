/*
 * An RxJava error consumer that forwards any Throwable to inlineController's errorHandler as
 * unexpected, labelled with checkDelayedActions and its type.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Consumer

class ReportDelayedActionError16<T>(
        private val inlineController: DeeplinkController,
        private val type: DelayedActionType,
        private val deleteAfterExecution: Boolean,
        private val deeplinkController: DeeplinkController) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // The type's string form is inserted into the label; for a type printing as X, the tag
        // reads checkDelayedActions(X).
        inlineController.errorHandler.unexpected(e, "checkDelayedActions($type)")
    }
}
