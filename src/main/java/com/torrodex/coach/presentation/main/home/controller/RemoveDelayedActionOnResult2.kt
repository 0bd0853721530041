/*
 * A BiConsumer fired with a Boolean or a Throwable that drops the entry for its type from
 * delayedActionsMap.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.BiConsumer

class RemoveDelayedActionOnResult2<T1, T2>(
        private val inlineController: DeeplinkController,
        private val type: DelayedActionType,
        private val deleteAfterExecution: Boolean,
        private val deeplinkController: DeeplinkController) : BiConsumer<Boolean?, Throwable?> {

    /**
     * The outcome is not checked, so cleanup happens identically for a value, an error or nulls in
     * both.
     */
    override fun accept(b: Boolean?, e: Throwable?) {
        inlineController.delayedActionsMap.remove(type)
    }
}
