/*
 * Handles the Boolean result of a delayed-action check. When true it logs the detection, obtains
 * the stored action for the type from the interactor, removing it or not by deleteAfterExecution,
 * and forwards the type with the action's arguments to the callback body.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Consumer

class DeeplinkControllerRunIfActionDelayedLambda3<T> : Consumer<Boolean> {

    private val interactor: DelayedActionInteractor;
    private val controller: DeeplinkController;
    private val type: DelayedActionType;
    private val deleteAfterExecution: Boolean;
    private val body: Function1<Pair<DelayedActionType, Any?>, Unit>;

    constructor(interactor: DelayedActionInteractor,
                controller: DeeplinkController,
                type: DelayedActionType,
                deleteAfterExecution: Boolean,
                body: Function1<Pair<DelayedActionType, Any?>, Unit>) {
        this.interactor = interactor;
        this.controller = controller;
        this.type = type;
        this.deleteAfterExecution = deleteAfterExecution;
        this.body = body;
    }

    /**
     * When the result is false, nothing is logged, read or called.
     */
    override fun accept(it: Boolean) {
        if (it) {
            // With log null the safe call skips logging; otherwise the type fills the placeholder.
            controller.log?.info("{} detected!", type)
            // deleteAfterExecution true means read and delete; false means read only, so the
            // action stays stored.
            val action = if (deleteAfterExecution) {
                interactor.readAndDeleteActionOf(type)
            } else {
                interactor.readActionOf(type)
            }
            // A null action skips the body; type T with args a reaches it as the Pair (T, a).
            if (action != null){
                body.invoke(type to action.args);
            }
        }
    }
}
