/*
 * Handles two actions on favorite sports: toggling one sport id in the current selection, and
 * applying the whole selection. Toggling calls the selector directly. Applying reads the first
 * published choice state and fails with InvalidSelectionException unless that state is
 * processable. It then reads the current auth processing state once to choose between writing and
 * removing the sport ids, and combines that store work with a refresh of the USER_FAVORITE_SPORTS
 * cache and with applyFavoriteSports(true). Each method's failures go through the shared
 * ErrorHandlingHelper, labelled with the method name and its arguments.
 */
package com.torrodex.coach.articles.favoritesports2

import com.torrodex.coach.articles.cache2.CacheManager
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.SportIdsStore
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.articles.errors3.InvalidSelectionException
import com.torrodex.coach.articles.errors3.SportStorageException
import com.torrodex.coach.articles.sportchoice.FavoriteSportSelector
import com.torrodex.coach.articles.sportchoice.SportChoiceStore
import com.torrodex.coach.articles.highlights.MetaName
import com.torrodex.coach.articles.onboarding3.OnboardingActions
import com.torrodex.coach.articles.onboarding3.ProcessingStatePublisher
import com.torrodex.coach.articles.onboarding6.AuthProcessingState
import io.reactivex.Completable
import com.torrodex.coach.domain.onboarding.model.FavoriteSportChoiceState
import com.torrodex.coach.domain.onboarding.model.UserMode

internal class FavoriteSportInteractor(
    private val favoriteSportsGateway: SportIdsStore,
    private val favoriteSportKeeper: FavoriteSportSelector,
    private val favoriteSportPublisher: SportChoiceStore,
    private val authProcessingStateKeeper: OnboardingActions,
    private val authProcessingStatePublisher: ProcessingStatePublisher,
    private val personalizedCacheController: CacheManager,
    errorClassifier: ErrorClassifierApi
) : FavoriteSportActions {
    /**
     * Created when the interactor is built and shared by both methods; TAG labels every report.
     */
    private val errorReporter = ErrorHandlingHelper(TAG, errorClassifier)

    override fun toggleSport2(sportId: Int): Completable {
        return Completable.fromAction {
            // Completable.fromAction runs the toggle only when the result is subscribed, and again
            // on each subscription, so subscribing twice toggles the same id twice.
            favoriteSportKeeper.toggleSportId(sportId)
        }.N { t ->
            when (t) {
                is SportStorageException -> errorReporter.handleWithPriority(t, 4, "toggleSport(%d)", sportId).asCompletable()
                else -> errorReporter.resumeCompletable(t, "toggleSport(%d)", sportId)
            }
        }
    }

    override fun tryApplyFavoriteSports2(): Completable {
        return favoriteSportPublisher.firstState().D { state ->
            Completable.defer {
                // A state that is not processable never reaches the store; the resulting
                // InvalidSelectionException is reported through handleExpected instead of
                // resumeCompletable.
                if (state.isProcessable) {
                    authProcessingStatePublisher.currentStateOnce().D { authState ->
                        selectSportsFlow(state, authState)
                            .d(authProcessingStateKeeper.applyFavoriteSports(true))
                    }
                } else {
                    Completable.error(InvalidSelectionException("Select at least 1 sport"))
                }
            }
        }.N { t ->
            when (t) {
                is InvalidSelectionException -> errorReporter.handleExpected(t, "tryApplyFavoriteSports()").asCompletable()
                else -> errorReporter.resumeCompletable(t, "tryApplyFavoriteSports()")
            }
        }
    }

    private fun selectSportsFlow(state: FavoriteSportChoiceState, authState: AuthProcessingState): Completable =
        when (authState.currentUserMode) {
            // Only UserMode.USER writes the ids, using both setSportIds and addSportIds; every
            // other mode removes the same ids.
            UserMode.USER -> favoriteSportsGateway
                .setSportIds(state.sportIds)
                .d(favoriteSportsGateway.addSportIds(state.sportIds))
                .O(2)
                .L()
            else -> favoriteSportsGateway.removeSportIds(state.sportIds)
        }.u {
            personalizedCacheController.refresh(TAG, MetaName.USER_FAVORITE_SPORTS)
        }

    companion object {
        private const val TAG = "FavoriteSportInteractor"
    }
}
