/*
 * Handles the Boolean result of a delayed-action check for the MyWeight type: on true it reads the
 * stored action, deleting it when deleteAfterExecution is set, then decides from
 * deeplinkController's state how to proceed. An authorized user is sent straight to MyWeight. A
 * guest not opened from login has the action routed through onlyWhenOnline with
 * onlineFallbackAction. Any other case only logs a skip.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Consumer

internal class DeeplinkMyWeightConsumer(
    private val interactor: DelayedActionInteractor,
    private val inlineController: DeeplinkController,
    private val type: DelayedActionType,
    private val deleteAfterExecution: Boolean,
    private val deeplinkController: DeeplinkController) :
    Consumer<Boolean> {
    override fun accept(detected: Boolean) {
            if (detected) {
                inlineController.log?.info("{} detected!", type)

                (if (deleteAfterExecution) interactor.readAndDeleteActionOf(type) else interactor.readActionOf(type))
                    ?.let { type to it.args }
                    ?.let { (type, args) ->
                        deeplinkController.log?.debug("[DEEPLINK] going to open MyWeight")
                        with(deeplinkController) {
                            // Branches are tested in order, so an authorized user navigates even
                            // when openedFromLogin is set.
                            when {
                                globalUserStateDelegate.currentState.isAuthorizedUser() -> {
                                    log?.trace("User authorized. Navigate to ({}, {})", type, args)
                                    navigation.openMyWeight()
                                }
                                !openedFromLogin.get() -> {
                                    log?.trace("User is guest")
                                    // The first lambda only logs a warning that the action was
                                    // skipped for lack of network; the second is built by
                                    // onlineFallbackAction from the controller, type and args.
                                    onlineActionDelegate.onlyWhenOnline(
                                        { log?.warn("({}, {}) skipped! No network", type, args) },
                                        onlineFallbackAction(deeplinkController, type, args))
                                }
                                else ->
                                    log?.warn("({}, {}) skipped", type, args)
                            }
                        }
                    }
            }
        }
}
