/*
 * Implements the goal use case on top of a UserGoalsRepository, using the cached user profile to
 * choose between guest and signed-in storage. Reads pass straight through to the repository.
 * Writes and refreshes first look up the current user's guest flag. observeUserGoals keeps the
 * stored choice in step with the catalog, and defineUserGoals checks the chosen count before
 * saving.
 */
package com.torrodex.coach.articles.usergoals

import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.articles.errors3.ValidationException
import com.torrodex.coach.articles.home.UserProfileCache
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable

class UserGoalsRepositoryImpl(
    private val userGoalsRepository: UserGoalsRepository,
    private val userProfileEntry: UserProfileCache,
    errorClassifier: ErrorClassifierApi,
) : UserGoalsUseCase {

    private val log = ErrorHandlingHelper(UserGoalsRepositoryImpl::class.java.name, errorClassifier)

    override fun getUserGoals() = userGoalsRepository.getUserGoals()

    /**
     * The guest flag comes from the cached current user, whereas observeIsGuest asks the
     * repository.
     */
    private fun observeIsCurrentUserGuest(): Single<Boolean> = userProfileEntry.currentUser().L { it.isGuest }

    override fun observeIsGuest() =  userGoalsRepository.observeIsGuest()

    /**
     * fromAction runs the removal on subscription, so an exception it throws becomes an error of
     * this Completable.
     */
    override fun toggleUserGoal(userGoalId: String): Completable =
        Completable.fromAction { userGoalsRepository.removeGoal(userGoalId) }
            .N { throwable -> log.reportError(throwable, "toggleUserGoal(%d)", userGoalId) }

    override fun observeGoalChoice() = userGoalsRepository.observeGoalChoice()

    override fun observeUserGoals(): Flowable<List<UserGoalDomain>> {

        // Keeps the catalog goals whose id is in this choice and pairs them with the chosen id
        // set.
        fun UserGoalChoiceState.getSelectedUserGoals() =
            getUserGoals().L { list ->
                this.goalIds to list.filter { goal -> this.goalIds.contains(goal.id) }
            }

        // Saves the ids of the selected goals locally when they differ from the chosen ids
        fun Pair<Set<String>, List<UserGoalDomain>>.replaceGoalsIfChanged(): Single<List<UserGoalDomain>> {

            val next = second.map { it.id }

            // Chosen ids missing from the catalog make the sets differ: chosen {a, b} with only a
            // in the catalog gives next {a}, so [a] is saved. Duplicate catalog ids collapse in
            // toSet.
            return if (!sameGoals(this@replaceGoalsIfChanged.first, next.toSet())) {
                updateLocalGoals(next).b0(second)
            } else {
                Single.just(second)
            }
        }

        return observeGoalChoice()
            .o0 { it.getSelectedUserGoals() }
            .o0 { it.replaceGoalsIfChanged() }
    }

    override fun defineUserGoals(): Completable {
        return userGoalsRepository.observeGoalChoice()
            .g0()
            .D { state ->
                Completable.defer {
                    // Only one or two chosen goals pass this check, so a choice of zero or three
                    // goals fails with ValidationException.
                    if (!state.hasOneOrTwoGoals) {
                        Completable.error(ValidationException("Select at least 1 goals"))
                    } else {
                        observeIsCurrentUserGuest()
                            .D { isGuest -> saveGoalsFor(state.goalIds.toList(), isGuest) }
                    }
                }
            }.N { throwable ->
                if (throwable is ValidationException) {
                    // A failed count check is reported as a warning, and any other failure as an
                    // error.
                    log.reportWarning(throwable, "defineUserGoals()").toCompletable()
                } else {
                    log.reportError(throwable, "defineUserGoals()")
                }
            }
    }

    /**
     * Picks the guest or signed-in refresh from the cached user's guest flag.
     */
    override fun refreshRamGoals(): Completable =
        observeIsCurrentUserGuest()
            .D { isGuest ->
                if (isGuest) userGoalsRepository.refreshGuestRamGoals()
                else userGoalsRepository.refreshUserRamGoals()
            }

    private fun saveGoalsFor(goals: List<String>, isGuest: Boolean): Completable {
        val observable = if (isGuest) {
            userGoalsRepository.saveGuestGoals(goals)
        } else {
            userGoalsRepository.saveUserGoals(goals)
        }
        return observable
    }

    private fun updateLocalGoals(goals: List<String>): Completable {
        return observeIsCurrentUserGuest()
            .D {
                saveGoalsFor(goals, it)
            }
    }

    /**
     * The sizes are compared first as a quick mismatch check, so {a, b} against {a} fails there.
     */
    private fun <T> sameGoals(set: Set<T>, other: Set<T>) =
        set.size == other.size && set == other
}
