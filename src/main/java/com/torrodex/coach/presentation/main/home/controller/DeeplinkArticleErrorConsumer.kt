/*
 * Error callback for the article delayed-action check: every Throwable it receives goes to the
 * inline controller's errorHandler as unexpected, with a context string naming checkDelayedActions
 * and this action type.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Consumer

internal class DeeplinkArticleErrorConsumer(private val inlineController: DeeplinkController,
                                            private val type: DelayedActionType,
                                            private val deleteAfterExecution: Boolean,
                                            private val deeplinkController: DeeplinkController) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        inlineController.errorHandler.unexpected(error, "checkDelayedActions($type)")
    }
}
