/*
 * An RxJava BiConsumer that receives either a Boolean result or a Throwable and, in both cases,
 * removes its delayed action type's entry from the controller's delayedActionsMap without reading
 * either argument.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.BiConsumer

class BiActionRemover46<T1, T2>(
        private val controller: DeeplinkController,
        private val type: DelayedActionType,
        private val deleteAfterExecution: Boolean,
        private val owner: DeeplinkController
) :BiConsumer<Boolean, Throwable>
{
    // Either argument is null depending on success or failure
    override fun accept(t1: Boolean?, t2: Throwable?)
    { controller.delayedActionsMap.remove(type) }
}
