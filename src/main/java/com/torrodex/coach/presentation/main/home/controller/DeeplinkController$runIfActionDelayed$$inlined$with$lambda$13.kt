/*
 * This Action takes no input and removes its delayed action type from the controller's
 * delayedActionsMap whenever it runs.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.Action

class `DeeplinkController$runIfActionDelayed$$inlined$with$lambda$13`(
	private val controller: DeeplinkController,
	private val type: DelayedActionType, private val deleteAfterExecution: Boolean,
	private val body: (Pair<DelayedActionType, Any?>) -> Unit
) : Action {
	
	override fun run() {
		run {
			controller.delayedActionsMap.remove(type)
		}
	}
}
