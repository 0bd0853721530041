/*
 * An RxJava Consumer of a Boolean check result that, only on true, logs the detection, fetches the
 * stored action for its type from the interactor and passes that action's arguments to
 * owner.navigation.openProgramSubGoal.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import com.torrodex.coach.domain.action.model.SubGoalsActionArguments

import io.reactivex.functions.Consumer

class ProgramSubGoalOpener43<T>(
        private val interactor: DelayedActionInteractor,
        private val controller: DeeplinkController,
        private val type: DelayedActionType,
        private val deleteAfterExecution: Boolean,
        private val owner: DeeplinkController
) :Consumer<Boolean>
{
    override fun accept(b: Boolean)
    {
        // A false result does nothing at all: no log, no read and no navigation.
        if (b)
        {
            controller.log?.info("{} detected!", type)
            val action = if (deleteAfterExecution) interactor.readAndDeleteActionOf(type) else interactor.readActionOf(type)
            action?.let
            {
                val (_, args) = type to it.args
                // A ClassCastException is thrown here if the stored args are not
                // SubGoalsActionArguments.
                owner.navigation.openProgramSubGoal(args as SubGoalsActionArguments)
            }
        }
    }
}
