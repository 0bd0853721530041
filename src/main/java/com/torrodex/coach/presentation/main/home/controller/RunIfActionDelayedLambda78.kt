/*
 * Serves as an RxJava BiConsumer for a Boolean result or an error and removes this type's entry
 * from the controller's delayedActionsMap on either outcome.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.BiConsumer

internal class RunIfActionDelayedLambda78<T1, T2>(private val controller: DeeplinkController,
                                                  private val type: DelayedActionType,
                                                  private val deleteAfterExecution: Boolean,
                                                  private val body: ((Pair<DelayedActionType?, Any?>) -> Unit)) : BiConsumer<Boolean, Throwable> {
    // Either the value or the error is null, depending on how the source ended
    override fun accept(b: Boolean?, e: Throwable?) {
        // b and e are both ignored, so the cleanup is identical for success and failure.
        controller.delayedActionsMap.remove(type)
    }
}
