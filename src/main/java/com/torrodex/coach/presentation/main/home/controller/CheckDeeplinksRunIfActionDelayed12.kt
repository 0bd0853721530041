/*
 * Implements RxJava's Consumer of Throwable that reports a failed delayed-action check to the
 * controller's errorHandler as unexpected, tagged with the type.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.Consumer

class CheckDeeplinksRunIfActionDelayed12<T>(private val controller: DeeplinkController, private val type: DelayedActionType, private val deleteAfterExecution: Boolean, private val owner: DeeplinkController) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // The type enters the tag through its string form.
        controller.errorHandler.unexpected(e, "checkDelayedActions($type)")
    }
}
