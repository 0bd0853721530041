package com.torrodex.coach.domain.action

import com.torrodex.coach.domain.action.model.DelayedAction
import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.Single
import toothpick.InjectConstructor

/**
 * This class allows to store actions (an enum name with optional arguments)
 * These stored actions are considered as todos until something deletes them
 *
 * All these actions are stored in memory and will be lost if the application is killed
 */
@InjectConstructor
class DelayedActionInteractor(
    private val actionPool: ActionPool
) {

    /**
     * @param actionType the action to add to the list of the todos
     * @param args Optional, object containing arguments of the action
     */
    fun addDelayedAction(actionType: DelayedActionType, args: Any? = null) {
        // A second call with the same type replaces the earlier action and its args.
        actionPool.addAction(DelayedAction(actionType, args))
    }

    /**
     * @param actionType the action to check in the list of todos
     * @return observable containing true if an action is present, false otherwise
     */
    fun hasDelayedActionOf(actionType: DelayedActionType): Single<Boolean> {
        // fromCallable defers the lookup until subscription, so the result reflects the pool at
        // subscribe time, not at call time.
        return Single.fromCallable { actionPool.hasAction(actionType) }
    }

    /**
     * @param actionType the action to read in the list of todos
     * @return the action stored or null if doest not exists
     */
    fun readActionOf(actionType: DelayedActionType): DelayedAction? {
        return actionPool.readAction(actionType)
    }

    /**
    * @param actionType the action to read and remove from the list of todos
    * @return the action stored or null if doest not exists
    */
    fun readAndDeleteActionOf(actionType: DelayedActionType): DelayedAction? {
        // Read before removing so the stored action can still be returned; gives null when nothing
        // was stored.
        val action = actionPool.readAction(actionType)
        // Removing an absent type is a no-op, so this is safe on an empty pool.
        actionPool.removeAction(actionType)
        return action
    }

    /**
     * Delete an action from the todo list
     * @param actionType the action to delete
     */
    fun deleteActionOf(actionType: DelayedActionType) {
        actionPool.removeAction(actionType)
    }

}
