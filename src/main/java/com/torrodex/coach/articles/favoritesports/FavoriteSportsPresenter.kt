/*
 * Drives an onboarding screen where the user picks favorite sports. On creation it sets the wizard
 * position from the guest flag, loads the sports list sorted by name, and subscribes to the choice
 * store so that the selected ids and the Next button follow each emitted state. Item clicks toggle
 * a sport and Next applies the choice through FavoriteSportActions. Results reach the screen
 * through viewModel, failures go to the shared error handler, and every subscription is added to
 * the presenter's disposables.
 */
package com.torrodex.coach.articles.favoritesports

import android.content.Context
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.collapsing.AuthorizationDelegate
import com.torrodex.coach.articles.connectivity.GlobalUserStateDelegate
import com.torrodex.coach.articles.contracts.SportsFetcher
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.favoritesports2.FavoriteSportActions
import com.torrodex.coach.articles.metrics.Sport
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.onboarding.GuestMigrationSteps
import io.reactivex.Completable
import com.torrodex.coach.articles.sportchoice.SportChoiceStore
import com.torrodex.coach.articles.usergoals.UserGoalsRepositoryImpl
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.geonaute.geonaute.R
import java.text.Collator
import java.util.Locale

class FavoriteSportsPresenter(
    private val favoriteSportInteractor: FavoriteSportActions,
    private val userStateDelegate: GlobalUserStateDelegate,
    private val onboardingInteractor: GuestMigrationSteps,
    private val authorizationDelegate: AuthorizationDelegate,
    private val favoriteSportPublisher: SportChoiceStore,
    private val context: Context,
    private val schedulers: SchedulersWrapper,
    private val sportsListFetcher: SportsFetcher,
    private val viewModel: SportSelectionPresenter,
    private val userGoalsInteractor: UserGoalsRepositoryImpl,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(
    errorHandler,
    navigationManager,
    stateManager
) {

    private var backStepEnabled: Boolean = false
    private val nextStepEnabled: Boolean = true
    init {
        // Runs at construction, so the handler is bound to viewModel and logger before
        // onPresenterCreated starts any subscription that reports errors to it.
        errorHandler.initialize(viewModel, logger)
    }

    /**
     * Starts three independent subscriptions; none waits for another, so the position, the list
     * and the selection state can reach the view in any order.
     */
    override fun onPresenterCreated() {
        super.onPresenterCreated()

        setUpWizardPosition()

        fetchSportIds()

        subscribeFavoriteSportsState()
    }

    fun goToNextStep() {
        // Progress is shown before applying; the success callback only logs, so only the error
        // path hides it here.
        viewModel.showProgress()
        favoriteSportInteractor.tryApplyFavoriteSports()
            .subscribeOn(schedulers.main)
            .subscribe(
                { logger.debug("[ONBOARDING] favorite sports applied") },
                {
                    viewModel.hideProgress()

                    errorHandler.handle(it, "goToNextStep") { builder ->
                        builder.setOnRetry {
                            viewModel.showNothingSelectedError()
                        }
                    }
                }
            )
            .addToDisposables()

    }

    fun onSportItemClick(sportId: Int) {
        // Each click toggles the given id in the stored choice; the new selection reaches the view
        // through subscribeFavoriteSportsState, not through this callback.
        favoriteSportInteractor.toggleSport(sportId)
            .subscribeOn(schedulers.main)
            .subscribe(
                { logger.debug("[FAV SPORTS] posted sport id {} clicked", sportId) },
                {
                    errorHandler.handle(it, "handleSportItemClick") { builder ->
                        builder.setOnRetry {
                            viewModel.showSportLimitError(
                                context.getString(
                                    R.string.Onboarding_Favorite_Sports_Max_Sports_Exceeded_Error_Label,
                                    (it as Int).toString()
                                )
                            )
                        }
                    }
                }
            )
            .addToDisposables()

    }


    /**
     * Always true, because nextStepEnabled is a constant.
     */
    override fun isDispatchEnabled(): Boolean = nextStepEnabled

    /**
     * Follows backStepEnabled, which starts false and is never changed in this class.
     */
    override fun isToolbarVisible(): Boolean =  backStepEnabled

    override fun navigateBack() {
        runUnlessBlocked {
            // Chooses the previous step: if the flag is true it goes to stepThree. Otherwise
            // checkStepNine decides: true goes to stepTwo; false with an authorized user logs out,
            // then goes to stepTwo; false with an unauthorized user emits an item click on
            // viewModel.
            getUserGoalsEnabled().flatMapCompletable {
                if (it) {
                    logger.debug("[ONBOARDING] Favorites sports back")
                    onboardingInteractor.stepThree()
                } else {
                    onboardingInteractor.checkStepNine().flatMapCompletable { isGuest ->
                        if (isGuest) {
                            onboardingInteractor.stepTwo()
                        } else {
                            if (userStateDelegate.userState.isAuthorized()) {
                                authorizationDelegate.logout()
                                    .andThen(onboardingInteractor.stepTwo())
                            } else {
                                Completable.fromAction {
                                    viewModel.emitItemClick()
                                }
                            }
                        }
                    }
                }
            }
                .subscribeOn(schedulers.main)
                .subscribe()
                .addToDisposables()
        }
    }

    /**
     * The flag that this class treats as "user goals enabled" is the value of observeIsGuest.
     */
    private fun getUserGoalsEnabled() = userGoalsInteractor.observeIsGuest()

    private fun setUpWizardPosition() {
        // The pair passed to setPosition depends on the flag: true gives 1 to 4, false gives 0 to
        // 3.
        getUserGoalsEnabled()
            .observeOn(schedulers.io)
            .subscribe(
                { isEnabled ->
                    viewModel.setPosition(
                        if (isEnabled) {
                            1 to 4
                        } else {
                            0 to 3
                        }
                    )
                },
                { errorHandler.handle(it, "FavoriteSportPresenter#setUpWizardPosition") }
            )
            .addToDisposables()
    }

    private fun subscribeFavoriteSportsState() {
        favoriteSportPublisher.observeState()
            .observeOn(schedulers.main)
            .subscribe(
                {
                    logger.debug("[FAV SPORTS] received choice state: {}", it)
                    // Only hides the nothing-selected error; showing it is left to goToNextStep's
                    // error path.
                    if (it.isProcessable)
                        viewModel.hideNothingSelectedError()
                    // The selected ids and the Next button state both come from the same emitted
                    // state, so they stay consistent.
                    viewModel.setSelectedIds(it.sportIds)
                    viewModel.setNextButtonEnabled(it.isProcessable)
                },
                { errorHandler.handle(it, "subscribeFavoriteSportsState") }
            )
            .addToDisposables()
    }

    private fun fetchSportIds() = disposables.add(
        sportsListFetcher.fetchSports()
            .map(SportsSorter)
            .observeOn(schedulers.main)
            .subscribe(
                {
                    logger.debug("fetchSportIds: received {}", it.size)
                    viewModel.setSportItems(it)
                },
                { errorHandler.handle(it, "favorite sports: fetchSportIds") }
            )
            .addToDisposables()
    )

    /**
     * A function object, so it can be passed directly to map.
     */
    private object SportsSorter : (List<Sport>) -> List<Sport> {
        override fun invoke(sportsList: List<Sport>): List<Sport> = sportsList.sortedWith(SportNameComparator)
    }

    private object SportNameComparator : Comparator<Sport> {
        /**
         * A Collator for the current default locale is fetched on every compare, so names are
         * ordered by that locale's collation rules rather than by raw character codes.
         */
        override fun compare(a: Sport, b: Sport): Int =
            Collator.getInstance(Locale.getDefault()).compare(a.name, b.name)
    }
}
