/*
 * An RxJava Action run on completion. It drops the entry for its type from inlineController's
 * delayedActionsMap. None of the other constructor arguments are read.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Action

class RemoveDelayedActionOnComplete17(
        private val inlineController: DeeplinkController,
        private val type: DelayedActionType,
        private val deleteAfterExecution: Boolean,
        private val deeplinkController: DeeplinkController) : Action {
    override fun run() {
        inlineController.delayedActionsMap.remove(type)
    }

}
