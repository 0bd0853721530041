/*
 * On a true check result, logs the delayed-action type and fetches its stored action through the
 * interactor, consuming it if deleteAfterExecution is set. It then opens the program underway.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.Consumer

class CheckAlarmedNotificationsRunIfActionDelayed7<T>(private val interactor: DelayedActionInteractor, private val controller: DeeplinkController, private val type: DelayedActionType, private val deleteAfterExecution: Boolean, private val owner: DeeplinkController) : Consumer<Boolean> {
    override fun accept(b: Boolean) {
        // False skips every step.
        if (b) {
            controller.log?.info("{} detected!", type)
            val delayedAction = if (deleteAfterExecution) interactor.readAndDeleteActionOf(type) else interactor.readActionOf(type)

            // Navigation happens only when an action was returned.
            delayedAction?.let { action ->
                val (_, args) = type to action.args
                // The arguments must be a String program UUID, or the cast throws.
                val programUuid = args as String
                owner.navigation.openProgramUnderway(programUuid)
            }
        }
    }
}
