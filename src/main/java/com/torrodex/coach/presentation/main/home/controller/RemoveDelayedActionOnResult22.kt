/*
 * A BiConsumer that removes this type's entry from inlineController's delayedActionsMap when
 * invoked.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.BiConsumer

class RemoveDelayedActionOnResult22<T1, T2>(
        private val inlineController: DeeplinkController,
        private val type: DelayedActionType,
        private val deleteAfterExecution: Boolean,
        private val deeplinkController: DeeplinkController) : BiConsumer<Boolean?, Throwable?> {

    /**
     * Since b and e are never read, the removal runs on every call regardless of which one is
     * null.
     */
    override fun accept(b: Boolean?, e: Throwable?) {
        inlineController.delayedActionsMap.remove(type)
    }
}
