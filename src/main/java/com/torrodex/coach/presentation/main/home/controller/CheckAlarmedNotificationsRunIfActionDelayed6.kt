/*
 * Implements RxJava's BiConsumer over a Boolean and a Throwable that removes the captured
 * delayed-action type from the controller's delayedActionsMap on either outcome.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.BiConsumer

class CheckAlarmedNotificationsRunIfActionDelayed6<T1, T2>(private val controller: DeeplinkController, private val type: DelayedActionType, private val deleteAfterExecution: Boolean, private val owner: DeeplinkController) : BiConsumer<Boolean, Throwable> {
    override fun accept(b: Boolean?, e: Throwable?) {
        // The result and error are not read, so every completion clears the entry.
        controller.delayedActionsMap.remove(type)
    }
}
