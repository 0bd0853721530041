/*
 * Acts as an RxJava Action that, when run, drops the entry for type from the controller's
 * delayedActionsMap.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.Action

class DelayedActionRemover49(private val controller: DeeplinkController,
                             private val type: DelayedActionType,
                             private val deleteAfterExecution: Boolean,
                             private val body: Pair<DelayedActionType, *>.() -> Unit) : Action {
    /**
     * Only the entry keyed by type is removed; entries for other types stay in the map.
     */
    override fun run() { controller.delayedActionsMap.remove(type) }
}
