/*
 * Holds at most one pending delayed action per type in an in-memory map keyed by the enum, which
 * callers add to, query, read and remove by type.
 */
package com.torrodex.coach.domain.action

import com.torrodex.coach.domain.action.model.DelayedAction
import com.torrodex.coach.domain.action.model.DelayedActionType
import toothpick.InjectConstructor
import java.util.EnumMap

@InjectConstructor
class ActionPool {

    private val actions = EnumMap<DelayedActionType, DelayedAction>(DelayedActionType::class.java)

    fun addAction(action: DelayedAction) {
        // A second action of the same type replaces the first and drops its args.
        actions[action.type] = action
    }

    fun hasAction(actionType: DelayedActionType): Boolean {
        return actions.containsKey(actionType)
    }

    fun readAction(actionType: DelayedActionType): DelayedAction? {
        return actions[actionType]
    }

    fun removeAction(actionType: DelayedActionType) {
        actions.remove(actionType)
    }
}
