/*
 * Implements RxJava's Action so that running it removes the captured delayed-action type from the
 * controller's delayedActionsMap.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.Action

class CheckAlarmedNotificationsRunIfActionDelayed1(private val controller: DeeplinkController, private val type: DelayedActionType, private val deleteAfterExecution: Boolean, private val owner: DeeplinkController) : Action {
    override fun run() {
        // The entry is keyed by type alone, so it is cleared whichever check added it.
        controller.delayedActionsMap.remove(type)
    }
}
