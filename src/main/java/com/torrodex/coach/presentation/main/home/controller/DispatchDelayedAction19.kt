/*
 * Reacts to an RxJava Boolean signal. On true it reads the stored delayed action of its type and
 * routes the user according to their account state. Authorized users are sent to statistics.
 * Guests who were not opened from login get the action re-queued behind a network check. Any other
 * case is only logged. A false signal or a missing action does nothing.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Consumer

class DispatchDelayedAction19<T>(
        private val interactor: DelayedActionInteractor,
        private val inlineController: DeeplinkController,
        private val type: DelayedActionType,
        private val deleteAfterExecution: Boolean,
        private val deeplinkController: DeeplinkController) : Consumer<Boolean> {

    override fun accept(b: Boolean) {
        if (b) {
            inlineController.log?.info("{} detected!", type)
            // The deleteAfterExecution flag only decides which interactor read is used. A null
            // result from either read skips all routing.
            val action = if (deleteAfterExecution) interactor.readAndDeleteActionOf(type) else interactor.readActionOf(type)
            action?.let {
                val (actionType, args) = type to it.args
                with (deeplinkController) {
                    if (globalUserStateDelegate.currentState.isAuthorizedUser()) {
                        log?.trace("User authorized. Navigate to ({}, {})", actionType, args)
                        navigation.openStatistics()

                    } else if (!openedFromLogin.get()) {
                        log?.trace("User is guest")

                        // Passes a lambda that only warns about the missing network, plus a
                        // RepeatDelayedActionAfterLogin built from the same type and args.
                        onlineActionDelegate.onlyWhenOnline(
                                {
                                    log?.warn("({}, {}) skipped! No network", actionType, args)
                                },
                                RepeatDelayedActionAfterLogin(deeplinkController, actionType, args)
                        )
                    } else {
                        log?.warn("({}, {}) skipped", actionType, args)
                    }
                }
            }
        }
    }
}
