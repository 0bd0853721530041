/*
 * An RxJava completion callback that deletes the entry keyed by its type from inlineController's
 * delayedActionsMap. It ignores the deleteAfterExecution flag and deeplinkController.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Action

class RemoveDelayedActionOnComplete25(
        private val inlineController: DeeplinkController,
        private val type: DelayedActionType,
        private val deleteAfterExecution: Boolean,
        private val deeplinkController: DeeplinkController) : Action {
    override fun run() {
        inlineController.delayedActionsMap.remove(type)
    }
}
