/*
 * A BiConsumer result callback that removes the delayedActionsMap entry for its type.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.BiConsumer

class RemoveDelayedActionOnResult18<T1, T2>(
        private val inlineController: DeeplinkController,
        private val type: DelayedActionType,
        private val deleteAfterExecution: Boolean,
        private val deeplinkController: DeeplinkController) : BiConsumer<Boolean?, Throwable?> {
    /**
     * Neither b nor e is inspected, so success and error clear the entry alike. Other fields stay
     * unused.
     */
    override fun accept(b: Boolean?, e: Throwable?) {
        inlineController.delayedActionsMap.remove(type)
    }
}
