/*
 * Reacts to an RxJava Boolean signal. On true it reads the stored delayed action of its type,
 * deleting it when deleteAfterExecution is set, and opens the follow-up screen if an action was
 * found. A false signal leaves navigation untouched.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Consumer

class OpenFollowUpOnAction23<T>(
        private val interactor: DelayedActionInteractor,
        private val inlineController: DeeplinkController,
        private val type: DelayedActionType,
        private val deleteAfterExecution: Boolean,
        private val deeplinkController: DeeplinkController) : Consumer<Boolean> {

    override fun accept(b: Boolean) {
        if (b) {
            inlineController.log?.info("{} detected!", type)
            // A null from either read ends the call, so the follow-up opens only when an action of
            // this type exists.
            val action = if (deleteAfterExecution) interactor.readAndDeleteActionOf(type) else interactor.readActionOf(type)
            action?.let {
                type to it.args
                deeplinkController.navigation.openFollowUp()
            }
        }
    }
}
