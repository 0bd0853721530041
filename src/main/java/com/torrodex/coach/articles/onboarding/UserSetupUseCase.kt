/*
 * Runs the setup step that follows authentication, choosing between two save paths from the auth
 * processing state read through currentStateOnce. Both paths take the current state of
 * MeasuresStateHolder, hand the measures to UserProfileRepository and request a USER_DATA cache
 * update. Only the USER path writes the measures twice, reports server errors to the caller and
 * queues a SHOW_ACCOUNT_CREATED delayed action.
 */
package com.torrodex.coach.articles.onboarding

import com.torrodex.coach.articles.actions.ActionPool
import com.torrodex.coach.articles.onboarding6.AuthProcessingState
import com.torrodex.coach.domain.onboarding.model.UserMode
import com.torrodex.coach.articles.cache2.CacheUpdater
import com.torrodex.coach.articles.cache2.DeletionScope
import com.torrodex.coach.articles.contract.UserProfileRepository
import com.torrodex.coach.articles.gh.DelayedAction
import com.torrodex.coach.articles.gh.DelayedActionType
import com.torrodex.coach.articles.errors3.ServerException
import com.torrodex.coach.articles.measures.selection.MeasuresStateHolder
import com.torrodex.coach.articles.onboarding3.ProcessingStatePublisher
import io.reactivex.Completable
import io.reactivex.Single

class UserSetupUseCase(
    private val actionPool: ActionPool,
    private val measuresPublisher: MeasuresStateHolder,
    private val authProcessingStatePublisher: ProcessingStatePublisher,
    private val userGateway: UserProfileRepository,
    private val cacheUpdater: CacheUpdater,
) {
    fun execute(): Completable {
        return authProcessingStatePublisher.currentStateOnce().D { buildSetupFlow(it) }
    }

    private fun buildSetupFlow(authProcessingState: AuthProcessingState): Completable {
        // Inside defer the branch is built, and saveAndPushUser or saveGuestMeasures is called,
        // only when the Completable is subscribed. Building the chain alone reads no measures.
        return Completable.defer {
            // Any mode other than UserMode.USER, including any added later, takes the guest path.
            val isBasicSetup = authProcessingState.currentUserMode == UserMode.USER

            if (isBasicSetup) {
                saveAndPushUser()
            } else {
                saveGuestMeasures()
            }
        }
    }

    /**
     * The first repository step wraps the same measures in Single.just after updateMeasures, so
     * saveUserMeasures receives the value that updateMeasures was given.
     */
    private fun saveAndPushUser(): Completable {
        return measuresPublisher
            .currentState()
            .L { it.state }
            .C { userGateway.updateMeasures(it).i(Single.just(it)) }
            .D { userGateway.saveUserMeasures(it) }
            .O(2L)
            // Only server errors fail the setup; any other error is swallowed.
            .N { error ->
                if (error is ServerException) {
                    // A ServerException reaches whoever subscribed to execute, so the setup fails.
                    Completable.error(error)
                } else {
                    Completable.complete()
                }
            }
            .u { pushAccountCreated() }
    }

    /**
     * Runs only as a side effect of the last lambda in saveAndPushUser. It requests the cache
     * update before adding the delayed action.
     */
    private fun pushAccountCreated() {
        cacheUpdater.requestUpdate(DeletionScope.USER_DATA)
        actionPool.addAction(DelayedAction(DelayedActionType.SHOW_ACCOUNT_CREATED))
    }

    /**
     * The guest path calls the single method updateUserMeasures and has no error mapping of its
     * own. Any error from it therefore reaches the caller.
     */
    private fun saveGuestMeasures(): Completable {
        return measuresPublisher
            .currentState()
            .L { it.state }
            .D { userGateway.updateUserMeasures(it) }
            .u { markGuestSaved() }
    }

    /**
     * Makes the same cache request as pushAccountCreated but queues no account-created action.
     */
    private fun markGuestSaved() {
        cacheUpdater.requestUpdate(DeletionScope.USER_DATA)
    }
}
