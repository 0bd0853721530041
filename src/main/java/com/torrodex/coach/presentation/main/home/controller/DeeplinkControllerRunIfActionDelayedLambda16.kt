/*
 * Turns an RxJava error from a delayed-action check into a report on the controller's error
 * handler, labelled with the type being checked.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Consumer

class DeeplinkControllerRunIfActionDelayedLambda16<T> : Consumer<Throwable> {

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
     * Gets the handler through DeeplinkController's static accessor and passes the throwable with
     * a label built by concatenation, so a type whose string form is X gives
     * checkDelayedActions(X).
     */
    override fun accept(t: Throwable) {
        DeeplinkController.`access$getErrorHandler$p`(controller).unexpected(t, "checkDelayedActions(" + type + ")")
    }
}
