/*
 * Passes an error from the delayed-action check for one type to the controller's errorHandler as
 * unexpected, tagged with checkDelayedActions and that type.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.Consumer

class `DeeplinkController$checkDeeplinks$$inlined$runIfActionDelayed$56`<T>(
	private val controller: DeeplinkController,
	private val type: DelayedActionType, private val deleteAfterExecution: Boolean,
	private val outerController: DeeplinkController
) : Consumer<Throwable> {
	
	override fun accept(t: Throwable) {
		run {
			controller.errorHandler.unexpected(t, "checkDelayedActions($type)")
		}
	}
}
