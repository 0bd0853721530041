/*
 * Clears one delayed-action type's entry from the controller's delayedActionsMap once the check it
 * belongs to finishes with a Boolean result or an error.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.BiConsumer

internal class DeeplinkControllerRunIfActionDelayedLambda42(private val controller: DeeplinkController,
                                                            private val type: DelayedActionType,
                                                            private val deleteAfterExecution: Boolean,
                                                            private val body: (Pair<DelayedActionType, Any?>) -> Unit) : BiConsumer<Boolean, Throwable> {

    override fun accept(b: Boolean?, e: Throwable?) {
        // The removal does not look at b or e, so a result and a failure both clear the entry in
        // the same way.
        controller.delayedActionsMap.remove(type)
    }

}
