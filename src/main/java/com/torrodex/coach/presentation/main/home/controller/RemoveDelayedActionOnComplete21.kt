/*
 * An RxJava completion Action that removes its type's entry from the delayedActionsMap held by
 * inlineController. The remaining constructor values play no part in run.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Action

class RemoveDelayedActionOnComplete21(
        private val inlineController: DeeplinkController,
        private val type: DelayedActionType,
        private val deleteAfterExecution: Boolean,
        private val deeplinkController: DeeplinkController) : Action {

    override fun run() {
        inlineController.delayedActionsMap.remove(type)
    }
}
