package com.torrodex.coach.articles.usergoals

import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i

interface UserGoalsUseCase {

    fun getUserGoals(): b0<List<UserGoalDomain>>

    fun observeIsGuest(): b0<Boolean>

    fun toggleUserGoal(userGoalId: String): b

    fun observeGoalChoice(): i<UserGoalChoiceState>

    fun observeUserGoals(): i<List<UserGoalDomain>>

    /**
     * Persists the current choice; it succeeds only when one or two goals are chosen.
     */
    fun defineUserGoals(): b

    fun refreshRamGoals(): b
}
