/*
 * Handles the Boolean result of a delayed-action check for the program type: on true it logs,
 * reads the stored action (deleting it when deleteAfterExecution is set) and passes its args, cast
 * to String, to navigation.openProgram.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Consumer

internal class DeeplinkProgramConsumer(
    private val interactor: DelayedActionInteractor,
    private val inlineController: DeeplinkController,
    private val type: DelayedActionType,
    private val deleteAfterExecution: Boolean,
    private val deeplinkController: DeeplinkController
) :
    Consumer<Boolean> {
    override fun accept(detected: Boolean) {
        // A false result, or a null read, opens nothing; a non-String args makes the cast throw.
        if (detected) {
            inlineController.log?.info("{} detected!", type)

            (if (deleteAfterExecution) interactor.readAndDeleteActionOf(type) else interactor.readActionOf(type))
                ?.let { type to it.args }
                ?.let { (_, args) -> deeplinkController.navigation.openProgram(args as String) }
        }
    }
}
