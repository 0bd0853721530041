/*
 * Keeps the user's selected goal ids and publishes every new selection to
 * UserGoalChoiceStateHolder, starting with an empty one at construction so observers get a value
 * before any change.
 */
package com.torrodex.coach.articles.usergoals2

import com.torrodex.coach.articles.usergoals.UserGoalChoiceState

class UserGoalChoiceManager(
    private val publisher: UserGoalChoiceStateHolder
) {

    private var state = UserGoalChoiceState(HashSet())

    init {
        publish()
    }

    private fun publish() {
        publisher.setState(state)
    }

    fun reset() {
        state = UserGoalChoiceState(HashSet())
        publish()
    }

    fun toggle(userGoalId: String) {
        // Copying the set leaves an already published state untouched; toggling the same id twice
        // restores the earlier selection.
        val newSelection = HashSet(state.goalIds)

        if (userGoalId in newSelection) {
            newSelection -= userGoalId
        } else {
            newSelection += userGoalId
        }

        state = UserGoalChoiceState(newSelection)
        publish()
    }

    fun replaceSelection(ids: List<String>) {
        // toSet drops duplicate ids.
        state = UserGoalChoiceState(ids.toSet())
        publish()
    }
}
