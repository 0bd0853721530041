/*
 * Handles a Boolean check result for one delayed-action type. On true it logs the type, reads the
 * stored action through the interactor (deleting it when deleteAfterExecution is set), and opens
 * the program underway at a given session.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import com.torrodex.coach.domain.action.model.ProgramSessionActionArguments
import io.reactivex.functions.Consumer

class CheckAlarmedNotificationsRunIfActionDelayed11<T>(private val interactor: DelayedActionInteractor, private val controller: DeeplinkController, private val type: DelayedActionType, private val deleteAfterExecution: Boolean, private val owner: DeeplinkController) : Consumer<Boolean> {
    override fun accept(b: Boolean) {
        // A false result skips reading, deleting and navigating.
        if (b) {
            controller.log?.info("{} detected!", type)
            // deleteAfterExecution selects the call that also deletes over the call that only
            // reads.
            val delayedAction = if (deleteAfterExecution) interactor.readAndDeleteActionOf(type) else interactor.readActionOf(type)

            // A null result skips navigation.
            delayedAction?.let { action ->
                val (_, args) = type to action.args
                // The arguments must be ProgramSessionActionArguments, or the cast throws inside
                // accept; destructuring yields program then session UUID by component order.
                val (programUuid, sessionUuid) = args as ProgramSessionActionArguments
                owner.navigation.openProgramUnderwayAtSession(programUuid, sessionUuid)
            }
        }
    }
}
