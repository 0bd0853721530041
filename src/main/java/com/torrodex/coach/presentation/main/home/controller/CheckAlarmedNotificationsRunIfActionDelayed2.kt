/*
 * Implements RxJava's BiConsumer of Boolean and Throwable; either outcome removes the captured
 * delayed-action type from the controller's delayedActionsMap.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.BiConsumer

class CheckAlarmedNotificationsRunIfActionDelayed2<T1, T2>(private val controller: DeeplinkController, private val type: DelayedActionType, private val deleteAfterExecution: Boolean, private val owner: DeeplinkController) : BiConsumer<Boolean, Throwable> {
    override fun accept(b: Boolean?, e: Throwable?) {
        // Both arguments are ignored, so a true, false or failed result all clear the entry.
        controller.delayedActionsMap.remove(type)
    }
}
