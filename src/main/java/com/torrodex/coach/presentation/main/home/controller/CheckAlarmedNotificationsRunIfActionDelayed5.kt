/*
 * Implements RxJava's Action; running it drops the captured delayed-action type from the
 * controller's delayedActionsMap.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.Action

class CheckAlarmedNotificationsRunIfActionDelayed5(private val controller: DeeplinkController, private val type: DelayedActionType, private val deleteAfterExecution: Boolean, private val owner: DeeplinkController) : Action {
    override fun run() {
        // Only the type key is used, so any entry for it is removed.
        controller.delayedActionsMap.remove(type)
    }
}
