/*
 * Clears the controller's delayedActionsMap entry for a type when an RxJava callback delivers
 * either a Boolean result or a Throwable.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.BiConsumer

class DeeplinkControllerRunIfActionDelayedLambda22<T1, T2> : BiConsumer<Boolean, Throwable> {

    private val controller:DeeplinkController;
    private val type:DelayedActionType;
    private val deleteAfterExecution:Boolean;
    private val body:Function1<Pair<DelayedActionType, Any?>, Unit>;

    constructor(controller: DeeplinkController,
                type: DelayedActionType,
                deleteAfterExecution: Boolean,
                body: Function1<Pair<DelayedActionType, Any?>, Unit>) {
        this.controller = controller;
        this.type = type;
        this.deleteAfterExecution = deleteAfterExecution;
        this.body = body;
    }

    /**
     * Neither argument is checked, so the removal runs the same way after a true, a false or an
     * error.
     */
    override fun accept(t1: Boolean?, t2: Throwable?) {
        controller.delayedActionsMap.remove(type)
    }
}
