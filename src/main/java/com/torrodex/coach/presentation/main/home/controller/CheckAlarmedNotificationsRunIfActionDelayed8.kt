/*
 * Implements RxJava's Consumer of Throwable, forwarding a failed delayed-action check to the
 * controller's errorHandler as unexpected with the type in the message.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.Consumer

class CheckAlarmedNotificationsRunIfActionDelayed8<T>(private val controller: DeeplinkController, private val type: DelayedActionType, private val deleteAfterExecution: Boolean, private val owner: DeeplinkController) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // The type is inserted through its string form.
        controller.errorHandler.unexpected(e, "checkDelayedActions($type)")
    }
}
