/*
 * Declares goal operations for callers above the repository: reading the catalog and choice,
 * removing a goal, confirming the choice, and refreshing goals for guests or users.
 */
package com.torrodex.coach.articles.usergoals

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable

interface UserGoalsUseCase {

    fun getUserGoals(): Single<List<UserGoalDomain>>

    fun observeIsGuest(): Single<Boolean>

    fun toggleUserGoal(userGoalId: String): Completable

    fun observeGoalChoice(): Flowable<UserGoalChoiceState>

    fun observeUserGoals(): Flowable<List<UserGoalDomain>>

    fun defineUserGoals(): Completable

    fun refreshRamGoals(): Completable
}
