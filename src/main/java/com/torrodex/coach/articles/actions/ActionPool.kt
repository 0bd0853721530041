/*
 * Holds at most one DelayedAction per DelayedActionType, which ActionDispatcher reads and changes.
 */
package com.torrodex.coach.articles.actions

import com.torrodex.coach.articles.gh.DelayedAction
import com.torrodex.coach.articles.gh.DelayedActionType
import java.util.EnumMap

class ActionPool {
    private val actions = EnumMap<DelayedActionType, DelayedAction>(DelayedActionType::class.java)

    fun addAction(action: DelayedAction) {
        // Keyed by the action's own type, so a second action of that type overwrites the first.
        actions[action.type] = action
    }

    fun hasAction(actionType: DelayedActionType): Boolean {
        return actionType in actions
    }

    fun getAction(actionType: DelayedActionType): DelayedAction? {
        return actions[actionType]
    }

    fun removeAction(actionType: DelayedActionType) {
        actions -= actionType
    }
}
