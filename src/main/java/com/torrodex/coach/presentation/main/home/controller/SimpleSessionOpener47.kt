/*
 * An RxJava Consumer of a Boolean check result that, only on true, logs the detection, fetches the
 * stored action for its type from the interactor and passes that action's arguments to
 * owner.navigation.openSimpleSession.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Consumer

class SimpleSessionOpener47<T>(
        private val interactor: DelayedActionInteractor,
        private val controller: DeeplinkController,
        private val type: DelayedActionType,
        private val deleteAfterExecution: Boolean,
        private val owner: DeeplinkController
) :Consumer<Boolean>
{
    override fun accept(b: Boolean)
    {
        // A false result does nothing: no log, no read and no navigation.
        if (b)
        {
            controller.log?.info("{} detected!", type)
            val action = if (deleteAfterExecution) interactor.readAndDeleteActionOf(type) else interactor.readActionOf(type)
            action?.let
            {
                val (_, args) = type to it.args
                // A ClassCastException is thrown here if the stored args are not a String.
                owner.navigation.openSimpleSession(args as String)
            }
        }
    }
}
