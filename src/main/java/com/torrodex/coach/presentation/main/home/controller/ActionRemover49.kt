/*
 * An RxJava Action that, when run, drops the entry keyed by its delayed action type from the
 * controller's shared delayedActionsMap, leaving other types' entries untouched.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Action

class ActionRemover49(
        private val controller: DeeplinkController,
        private val type: DelayedActionType,
        private val deleteAfterExecution: Boolean,
        private val owner: DeeplinkController
) :Action
{
    override fun run()
    { controller.delayedActionsMap.remove(type) }
}
