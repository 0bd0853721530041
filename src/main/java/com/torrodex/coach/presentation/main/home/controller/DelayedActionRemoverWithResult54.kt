/*
 * Acts as an RxJava BiConsumer that takes a Boolean result or a Throwable and removes the entry
 * for type from the controller's delayedActionsMap.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.BiConsumer

class DelayedActionRemoverWithResult54<R, T>(private val controller: DeeplinkController,
                               private val type: DelayedActionType,
                               private val deleteAfterExecution: Boolean,
                               private val body: Pair<DelayedActionType, *>.() -> Unit) : BiConsumer<Boolean, Throwable> {
    /**
     * Neither nullable argument is read, so the entry is removed the same way after a success and
     * after a failure.
     */
    override fun accept(b: Boolean?, t: Throwable?) { controller.delayedActionsMap.remove(type) }
}
