/*
 * Implements RxJava's BiConsumer of Boolean and Throwable that removes the captured delayed-action
 * type from the controller's delayedActionsMap whatever the outcome.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.BiConsumer

class CheckDeeplinksRunIfActionDelayed10<T1, T2>(private val controller: DeeplinkController, private val type: DelayedActionType, private val deleteAfterExecution: Boolean, private val owner: DeeplinkController) : BiConsumer<Boolean, Throwable> {
    override fun accept(b: Boolean?, e: Throwable?) {
        // Neither argument is read, so success and error both clear the entry.
        controller.delayedActionsMap.remove(type)
    }
}
