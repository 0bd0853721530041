/*
 * Clears one delayed action type from the controller's delayedActionsMap each time this Action
 * runs. It takes no input, so the removal does not depend on any result.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.Action

class `DeeplinkController$checkDelayedChroma$$inlined$runIfActionDelayed$1`(
		private val controller: DeeplinkController,
		private val type: DelayedActionType,
		private val deleteAfterExecution: Boolean,
		private val outerController: DeeplinkController
) : Action {

    override fun run() {
        run {
            controller.delayedActionsMap.remove(type)
        }
    }
}
