/*
 * Keeps a controller and a delayed action type, and when run as an RxJava Action removes that
 * type's key from the controller's delayedActionsMap.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Action

internal class RunIfActionDelayedLambda69(private val controller: DeeplinkController,
                                          private val type: DelayedActionType,
                                          private val deleteAfterExecution: Boolean,
                                          private val body: ((Pair<DelayedActionType?, Any?>) -> Unit)) : Action {
    override fun run() {
        // Only this type's key goes, and other types in the map are left as they are.
        controller.delayedActionsMap.remove(type)
    }
}
