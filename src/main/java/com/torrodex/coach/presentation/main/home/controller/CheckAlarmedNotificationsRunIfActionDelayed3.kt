/*
 * On a true check result, logs the detected delayed-action type and reads its stored action
 * through the interactor, deleting it when deleteAfterExecution is set. It then opens that program
 * underway.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.Consumer

class CheckAlarmedNotificationsRunIfActionDelayed3<T>(private val interactor: DelayedActionInteractor, private val controller: DeeplinkController, private val type: DelayedActionType, private val deleteAfterExecution: Boolean, private val owner: DeeplinkController) : Consumer<Boolean> {
    override fun accept(b: Boolean) {
        // A false result does nothing.
        if (b) {
            controller.log?.info("{} detected!", type)
            val delayedAction = if (deleteAfterExecution) interactor.readAndDeleteActionOf(type) else interactor.readActionOf(type)

            // A null stored action skips navigation.
            delayedAction?.let { action ->
                val (_, args) = type to action.args
                // The arguments must be a String program UUID; anything else, including null,
                // makes the cast throw.
                val programUuid = args as String
                owner.navigation.openProgramUnderway(programUuid)
            }
        }
    }
}
