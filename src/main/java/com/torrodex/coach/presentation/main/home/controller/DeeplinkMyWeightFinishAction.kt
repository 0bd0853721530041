/*
 * Completion callback for the MyWeight delayed-action check that drops the entry keyed by this
 * action type from the inline controller's delayedActionsMap.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Action

internal class DeeplinkMyWeightFinishAction(private val inlineController: DeeplinkController,
                                            private val type: DelayedActionType,
                                            private val deleteAfterExecution: Boolean,
                                            private val deeplinkController: DeeplinkController) :
    Action {
    override fun run() {
        // If the key is already absent, the map is left unchanged.
        inlineController.delayedActionsMap.remove(type)
    }
}
