/*
 * Declares the goal data source: a stream of the current goal choice, the goal catalog, separate
 * guest and signed-in save and refresh calls, and clearing. removeGoal is the only call that
 * returns no Rx type, so it runs as soon as it is called.
 */
package com.torrodex.coach.articles.usergoals

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable

interface UserGoalsRepository {

    fun observeGoalChoice(): Flowable<UserGoalChoiceState>

    fun getUserGoals(): Single<List<UserGoalDomain>>

    fun refreshUserRamGoals(): Completable

    fun refreshGuestRamGoals(): Completable

    fun saveGuestGoals(goals: List<String>): Completable

    fun saveUserGoals(goals: List<String>): Completable

    fun clearGoals(): Completable

    fun getUserGoalIds(): Single<List<String>>

    fun getGuestGoalIds(): Single<List<String>>

    fun removeGoal(userGoalId: String)

    fun refreshGoals(): Completable

    fun resetGoals(): Completable

    fun observeIsGuest(): Single<Boolean>

    fun clearUserGoals(): Completable
}
