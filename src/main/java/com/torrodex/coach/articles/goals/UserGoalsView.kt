/*
 * Declares the screen contract for user goals: the goal list or an empty state, the current
 * choice, guest mode and a loading indicator.
 */
package com.torrodex.coach.articles.goals

import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.usergoals.UserGoalChoiceState
import com.torrodex.coach.articles.usergoals.UserGoalDomain

interface UserGoalsView : ScreenView {

    /**
     * Show UserGoals items.
     */
    fun showUserGoals(userGoals: List<UserGoalDomain>)

    /**
     * Show empty state.
     */
    fun showEmptyState()

    fun showChoiceState(choiceState: UserGoalChoiceState)

    fun setGuestMode(guest: Boolean)

    fun setLoading(loading: Boolean)
}
