/*
 * Acts on the Boolean result of a delayed-action check. When the result is true, it logs the type,
 * fetches the stored action for that type from the interactor and passes the type with the
 * action's args to body. deleteAfterExecution picks whether the stored action is only read or read
 * and deleted.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedAction
import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Consumer

internal class DeeplinkControllerRunIfActionDelayedLambda47(private val interactor: DelayedActionInteractor,
                                                            private val controller: DeeplinkController,
                                                            private val type: DelayedActionType,
                                                            private val deleteAfterExecution: Boolean,
                                                            private val body: (Pair<DelayedActionType, Any?>) -> Unit) : Consumer<Boolean> {

    override fun accept(hasAction: Boolean) {
        // A false result does nothing: nothing is logged, the interactor is not called and body
        // does not run.
        if (hasAction) {
            // The safe call skips logging when the controller has no log.
            controller.log?.info("{} detected!", type)
            // the stored action may be null, in which case the body is skipped
            val delayedAction: DelayedAction? = if (deleteAfterExecution) interactor.readAndDeleteActionOf(type)
            else interactor.readActionOf(type)
            // body gets a Pair of the type and the args, so type T with args a gives (T, a); args
            // may be null.
            delayedAction?.let { body(type to it.args) }
        }
    }

}
