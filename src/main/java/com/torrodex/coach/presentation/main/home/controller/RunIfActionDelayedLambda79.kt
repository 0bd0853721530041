/*
 * Handles a Boolean for one delayed action type: on true it logs, reads the stored action through
 * the interactor and calls body with the type and that action's args.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Consumer

internal class RunIfActionDelayedLambda79(private val interactor: DelayedActionInteractor,
                                          private val controller: DeeplinkController,
                                          private val type: DelayedActionType,
                                          private val deleteAfterExecution: Boolean,
                                          private val body: (Pair<DelayedActionType, Any?>) -> Unit) : Consumer<Boolean> {
    override fun accept(b: Boolean) {
        // On false the method returns at once, with no log, read or body call.
        if (b) {
            controller.log?.info("{} detected!", type)
            // deleteAfterExecution switches between readAndDeleteActionOf and readActionOf, and a
            // null result from either means body is skipped.
            var action = if (deleteAfterExecution) {
                interactor.readAndDeleteActionOf(type)
            } else {
                interactor.readActionOf(type)
            }
            if (action != null) {
                body.invoke(type to action.args)
            }
        }
    }

}
