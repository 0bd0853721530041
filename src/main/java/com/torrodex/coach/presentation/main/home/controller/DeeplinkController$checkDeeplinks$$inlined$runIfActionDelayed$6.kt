/*
 * Removes one delayed action type from the controller's delayedActionsMap when the check finishes,
 * and the entry goes whether the source ended with a Boolean or a Throwable, since neither
 * argument is read.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.BiConsumer

class `DeeplinkController$checkDeeplinks$$inlined$runIfActionDelayed$6`<T1, T2>(
	private val controller: DeeplinkController,
	private val type: DelayedActionType, private val deleteAfterExecution: Boolean,
	private val outerController: DeeplinkController
) : BiConsumer<Boolean, Throwable> {
	
	// Either argument may be null depending on how the source terminated
	override fun accept(t1: Boolean?, t2: Throwable?) {
		run {
			controller.delayedActionsMap.remove(type)
		}
	}
}
