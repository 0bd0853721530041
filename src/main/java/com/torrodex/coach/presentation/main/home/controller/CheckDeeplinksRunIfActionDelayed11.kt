/*
 * On a true check result, logs the delayed-action type and reads its stored action through the
 * interactor, deleting it when deleteAfterExecution is set. If an action was found, it opens a
 * free session.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.Consumer

class CheckDeeplinksRunIfActionDelayed11<T>(
    private val interactor: DelayedActionInteractor,
    private val controller: DeeplinkController,
    private val type: DelayedActionType,
    private val deleteAfterExecution: Boolean,
    private val owner: DeeplinkController
) : Consumer<Boolean> {
    override fun accept(b: Boolean) {
        // A false result skips reading, deleting and navigating.
        if (b) {
            controller.log?.info("{} detected!", type)
            val delayedAction =
                if (deleteAfterExecution)
                    interactor.readAndDeleteActionOf(type)
                else
                    interactor.readActionOf(type)

            // The action's arguments are never read; only whether an action was returned decides
            // if the free session opens.
            delayedAction?.let {
                owner.navigation.openFreeSession()
            }
        }
    }
}
