/*
 * Reads the user's goal ids and saves them back through the same repository. Because
 * flatMapCompletable is used, the save starts only once the ids arrive.
 */
package com.torrodex.coach.articles.onboarding

import io.reactivex.Completable
import com.torrodex.coach.articles.usergoals.UserGoalsRepository

internal class UserGoalsUpdater internal constructor(private val userGoalsRepository: UserGoalsRepository) {
    
    fun updateUserGoals(): Completable = userGoalsRepository.getUserGoalIds().flatMapCompletable {
        userGoalsRepository.saveUserGoals(
            it
        )
    }
}
