/*
 * Drops one delayed-action type's entry from the controller's delayedActionsMap when run.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Action

internal class DeeplinkControllerRunIfActionDelayedLambda37(private val controller: DeeplinkController,
                                                            private val type: DelayedActionType,
                                                            private val deleteAfterExecution: Boolean,
                                                            private val body: (Pair<DelayedActionType, Any?>) -> Unit) : Action {

    override fun run() {
        // Only the key for this instance's type is removed, so entries for other types stay in the
        // map.
        controller.delayedActionsMap.remove(type)
    }

}
