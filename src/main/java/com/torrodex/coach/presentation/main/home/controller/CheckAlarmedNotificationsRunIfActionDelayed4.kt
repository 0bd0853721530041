/*
 * Implements RxJava's Consumer of Throwable that reports a failed delayed-action check through the
 * controller's errorHandler as unexpected, naming the type.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.Consumer

class CheckAlarmedNotificationsRunIfActionDelayed4<T>(private val controller: DeeplinkController, private val type: DelayedActionType, private val deleteAfterExecution: Boolean, private val owner: DeeplinkController) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // The type appears in the message by its string form.
        controller.errorHandler.unexpected(e, "checkDelayedActions($type)")
    }
}
