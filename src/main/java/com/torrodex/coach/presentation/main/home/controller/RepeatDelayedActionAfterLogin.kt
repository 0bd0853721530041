/*
 * A no-argument function object that DispatchDelayedAction19 hands to onlyWhenOnline. When
 * invoked, it stores the delayed action again and opens login.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

class RepeatDelayedActionAfterLogin(private val deeplinkController: DeeplinkController,
                                    private val type: DelayedActionType,
                                    private val args: Any?) : () -> Unit {
    override fun invoke() {
        deeplinkController.apply {
            log?.info("Repeat ({}, {}) after login", type, args)
            // The action is re-added with the same type and args before login opens, so it is
            // already stored when navigation happens.
            delayedActionInteractor.addDelayedAction(type, args)
            navigation.openLogin()
        }
    }
}
