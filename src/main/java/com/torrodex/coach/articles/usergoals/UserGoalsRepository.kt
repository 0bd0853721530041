package com.torrodex.coach.articles.usergoals

import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i

interface UserGoalsRepository {

    fun observeGoalChoice(): i<UserGoalChoiceState>

    fun getUserGoals(): b0<List<UserGoalDomain>>

    /**
     * Guest and signed-in users have separate refresh and save calls, and callers pick one using
     * the guest flag.
     */
    fun refreshUserRamGoals(): b

    fun refreshGuestRamGoals(): b

    fun saveGuestGoals(goals: List<String>): b

    fun saveUserGoals(goals: List<String>): b

    fun clearGoals(): b

    fun getUserGoalIds(): b0<List<String>>

    fun getGuestGoalIds(): b0<List<String>>

    fun removeGoal(userGoalId: String)

    fun refreshGoals(): b

    fun resetGoals(): b

    fun observeIsGuest(): b0<Boolean>

    fun clearUserGoals(): b
}
