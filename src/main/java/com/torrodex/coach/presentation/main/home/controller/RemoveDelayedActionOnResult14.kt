/*
 * A BiConsumer that clears the type's entry from inlineController's delayedActionsMap once a
 * result arrives.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.BiConsumer

class RemoveDelayedActionOnResult14<T1, T2>(
        private val inlineController: DeeplinkController,
        private val type: DelayedActionType,
        private val deleteAfterExecution: Boolean,
        private val deeplinkController: DeeplinkController) : BiConsumer<Boolean?, Throwable?> {
    /**
     * Both parameters are ignored, so the entry is removed the same way whether a Boolean or a
     * Throwable is delivered.
     */
    override fun accept(b: Boolean?, e: Throwable?) {
        inlineController.delayedActionsMap.remove(type)
    }
}
