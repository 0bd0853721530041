/*
 * Removes the captured delayed-action type from the controller's delayedActionsMap when run as an
 * RxJava completion Action.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Action

class DeeplinkControllerRunIfActionDelayedLambda25 : Action {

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
     * run takes no input, so the entry removed depends only on the type given at construction.
     */
    override fun run() {
        controller.delayedActionsMap.remove(type)
    }


}
