/*
 * A BiConsumer result handler clearing the delayedActionsMap entry tied to its type.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.BiConsumer

class RemoveDelayedActionOnResult26<T1, T2>(
        private val inlineController: DeeplinkController,
        private val type: DelayedActionType,
        private val deleteAfterExecution: Boolean,
        private val deeplinkController: DeeplinkController) : BiConsumer<Boolean?, Throwable?> {
    /**
     * Both arguments are ignored, so a success and a failure leave the map in the same state for
     * this type.
     */
    override fun accept(b: Boolean?, e: Throwable?) {
        inlineController.delayedActionsMap.remove(type)
    }
}
