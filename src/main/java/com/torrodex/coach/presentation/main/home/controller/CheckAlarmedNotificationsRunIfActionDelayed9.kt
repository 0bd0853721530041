/*
 * Implements RxJava's Action that, when run, removes the captured delayed-action type from the
 * controller's delayedActionsMap.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.Action

class CheckAlarmedNotificationsRunIfActionDelayed9(private val controller: DeeplinkController, private val type: DelayedActionType, private val deleteAfterExecution: Boolean, private val owner: DeeplinkController) : Action {
    override fun run() {
        // Keyed by type only, so the entry goes whichever check added it.
        controller.delayedActionsMap.remove(type)
    }
}
