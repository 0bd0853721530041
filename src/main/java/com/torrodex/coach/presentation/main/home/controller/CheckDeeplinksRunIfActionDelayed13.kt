/*
 * Implements RxJava's Action; running it removes the captured delayed-action type from the
 * controller's delayedActionsMap.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.Action

class CheckDeeplinksRunIfActionDelayed13(private val controller: DeeplinkController, private val type: DelayedActionType, private val deleteAfterExecution: Boolean, private val owner: DeeplinkController) : Action {
    override fun run() {
        // The map is keyed by type alone, so this clears that type's entry.
        controller.delayedActionsMap.remove(type)
    }
}
