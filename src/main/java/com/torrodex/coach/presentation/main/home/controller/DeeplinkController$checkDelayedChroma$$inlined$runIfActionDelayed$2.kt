/*
 * Removes one delayed action type from the controller's delayedActionsMap once the source
 * terminates. Because neither the Boolean nor the Throwable is examined, a result and an error
 * both lead to the same removal.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.BiConsumer

class `DeeplinkController$checkDelayedChroma$$inlined$runIfActionDelayed$2`<T1, T2>(
		private val controller: DeeplinkController,
		private val type: DelayedActionType,
		private val deleteAfterExecution: Boolean,
		private val outerController: DeeplinkController
) : BiConsumer<Boolean, Throwable> {

    // Either argument may be null depending on how the source terminated
    override fun accept(
            t1: Boolean?,
            t2: Throwable?
    ) {
        run {
            controller.delayedActionsMap.remove(type)
        }
    }
}
