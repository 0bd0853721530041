/*
 * Turns onboarding favorite-sport actions into Completables. One toggles a sport through
 * FavoriteSportKeeper. The other applies the current choice by saving it through the gateway and
 * then marking favorite sports as selected in the auth processing state. The choice comes from
 * FavoriteSportPublisher and the user mode from AuthProcessingStatePublisher, and both are read
 * when the Completable runs. Errors go through one ErrorHandlingHelper, with a separate branch for
 * each method's own exception type.
 */
package com.torrodex.coach.domain.onboarding.favorite

import com.torrodex.coach.domain.error.onboarding.SportsLimitExceededException
import com.torrodex.coach.domain.error.onboarding.SportsNotSelectedException
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.gateways.FavoriteSportsGatewayApi
import com.torrodex.coach.domain.onboarding.favorite.entity.FavoriteSportKeeper
import com.torrodex.coach.domain.onboarding.favorite.entity.FavoriteSportPublisher
import com.torrodex.coach.domain.onboarding.model.AuthProcessingState
import com.torrodex.coach.domain.onboarding.model.FavoriteSportChoiceState
import com.torrodex.coach.domain.onboarding.model.UserMode
import com.torrodex.coach.domain.onboarding.progress.AuthProcessingStateKeeper
import com.torrodex.coach.domain.onboarding.progress.AuthProcessingStatePublisher
import io.reactivex.Completable
import toothpick.InjectConstructor

@InjectConstructor
class FavoriteSportInteractor(
    private val favoriteSportsGateway: FavoriteSportsGatewayApi,
    private val favoriteSportKeeper: FavoriteSportKeeper,
    private val favoriteSportPublisher: FavoriteSportPublisher,
    internal val authProcessingStateKeeper: AuthProcessingStateKeeper,
    internal val authProcessingStatePublisher: AuthProcessingStatePublisher,
    errorClassifier: ErrorClassifierApi,
) {

    companion object {
        private const val TAG = "FavoriteSportInteractor"
    }

    /**
     * Built once per interactor with TAG, so the error paths of both methods share it.
     */
    private val errorHandlingHelper = ErrorHandlingHelper(TAG, errorClassifier)

    /**
     * The keeper is called only on subscription. SportsLimitExceededException goes to
     * errorHandlingHelper.retry with 4 and the formatted sportId, and any other error goes to
     * resumeCompletable.
     */
    fun toggleSport(sportId: Int): Completable {
        return Completable
            .fromAction {
                this.favoriteSportKeeper.toggleSport(sportId)
            }
            .onErrorResumeNext { throwable ->
                when (throwable) {
                    is SportsLimitExceededException ->
                        errorHandlingHelper.retry(
                            throwable,
                            4,
                            "toggleSport(%d)",
                            sportId
                        ).toCompletable()
                    else ->
                        errorHandlingHelper.resumeCompletable(
                            throwable,
                            "toggleSport(%d)",
                            sportId
                        )
                }
            }
    }

    /**
     * Marks favorite sports selected only after the save Completable completes. A failing guest
     * save skips that step and reaches the error handling below, while the user path's failures
     * are dropped before they get there.
     */
    fun tryApplyFavoriteSports(): Completable {
        return favoriteSportPublisher.currentChoiceState()
            .flatMapCompletable { favoriteSportChoiceState ->
                Completable
                    .defer {
                        // Deferred so the processable check runs when the chain is subscribed. An
                        // unprocessable choice fails with SportsNotSelectedException, which is
                        // routed to errorHandlingHelper.retry with 1.
                        when {
                            !favoriteSportChoiceState.isProcessable() -> Completable.error(
                                SportsNotSelectedException("Select at least 1 sport")
                            )
                            else -> authProcessingStatePublisher.currentState()
                                .flatMapCompletable { authProcessingState ->
                                    getSaveSportCompletable(favoriteSportChoiceState, authProcessingState)
                                        .andThen(
                                            authProcessingStateKeeper.applyFavoriteSportsSelected(true)
                                        )
                                }
                        }
                    }
            }
            .onErrorResumeNext { throwable ->
                when (throwable) {
                    is SportsNotSelectedException ->
                        errorHandlingHelper.retry(
                            throwable,
                            1,
                            "tryApplyFavoriteSports()"
                        ).toCompletable()
                    else ->
                        errorHandlingHelper.resumeCompletable(
                            throwable,
                            "tryApplyFavoriteSports()"
                        )
                }
            }
    }

    // Users save locally and push remotely; anyone else (or no mode) replaces the guest selection.
    internal fun getSaveSportCompletable(
        choiceState: FavoriteSportChoiceState,
        authProcessingState: AuthProcessingState
    ): Completable {
        // Deferred so no gateway Completable is built until subscription.
        return Completable
            .defer {
                // On the guest path, errors are neither retried nor swallowed, so they reach the
                // caller's error handling.
                when (authProcessingState.userMode) {
                    // The push gets its own ArrayList copy of sportIds. retry(2) resubscribes the
                    // whole chain, so the local save repeats along with the push, for up to three
                    // attempts in total. onErrorComplete then drops a last failure, so the caller
                    // still marks sports selected.
                    UserMode.USER ->
                        favoriteSportsGateway.saveUserFavoriteSportIds(choiceState.sportIds)
                            .andThen(favoriteSportsGateway.pushFavoriteSports(ArrayList(choiceState.sportIds)))
                            .retry(2)
                            .onErrorComplete()
                    else ->
                        favoriteSportsGateway.clearGuestFavoriteSports()
                            .andThen(favoriteSportsGateway.saveGuestFavoriteSportIds(choiceState.sportIds))
                }
            }
    }
}
