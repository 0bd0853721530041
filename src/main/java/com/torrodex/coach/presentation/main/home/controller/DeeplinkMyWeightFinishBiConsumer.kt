/*
 * Two-argument finish callback for the MyWeight delayed-action check; it removes this action
 * type's entry from the inline controller's delayedActionsMap.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.BiConsumer

internal class DeeplinkMyWeightFinishBiConsumer(private val inlineController: DeeplinkController,
                                                private val type: DelayedActionType,
                                                private val deleteAfterExecution: Boolean,
                                                private val deeplinkController: DeeplinkController) :
    BiConsumer<Boolean, Throwable> {
    /**
     * Both arguments are nullable and never read, so success and failure clean up the same way.
     */
    override fun accept(detected: Boolean?, error: Throwable?) {
        inlineController.delayedActionsMap.remove(type)
    }
}
