/*
 * Drives the onboarding screen where the user picks favorite sports. On creation it loads the full
 * sport list sorted by name, then subscribes to the publisher's choice state, which drives the
 * selection highlights, the Next button and the nothing-selected error. Sport clicks, the Next
 * step and back are passed to interactors. Each result is observed on the main scheduler, its
 * subscription is tied to the presenter's destruction, and failures go to the shared error
 * handler.
 */
package com.torrodex.coach.presentation.authorization.favorite_sports

import android.content.Context

import com.torrodex.coach.domain.boundaries.SportsListFetcher
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.onboarding.OnboardingInteractor
import com.torrodex.coach.domain.onboarding.favorite.FavoriteSportInteractor
import com.torrodex.coach.domain.onboarding.favorite.entity.FavoriteSportPublisher
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import java.text.Collator
import java.util.Locale

import javax.inject.Inject

class FavoriteSportsPresenter @Inject constructor(
    private val favoriteSportInteractor: FavoriteSportInteractor,
    private val onboardingInteractor: OnboardingInteractor,
    private val favoriteSportPublisher: FavoriteSportPublisher,
    private val context: Context,
    private val schedulers: SchedulersWrapper,
    private val sportsListFetcher: SportsListFetcher,
    private val viewModel: FavoriteSportsViewModel,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    init {
        // Gives the shared error handler this screen's view model and logger; every failure path
        // below passes through that handler.
        errorHandler.init(viewModel, log)
    }

    override val hasImpactOnAppearance = true

    override var isToolbarVisible = false

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Starts the list load first and then the choice-state subscription; both write to the
        // same view model.
        fetchSportIds()
        subscribeFavoriteSportsState()
    }

    fun handleSportItemClick(sportId: Int) {
        favoriteSportInteractor.toggleSport(sportId)
            .observeOn(schedulers.main)
            .subscribe({ log.debug("[FAV SPORTS] posted sport id {} clicked", sportId) }, { error -> errorHandler.handle(error, "handleSportItemClick") {
                // The handler's configuration lambda sets onRetry, which here receives the maximum
                // sport count, casts it to Int and puts it into the limit-exceeded message; a
                // maximum of 3 fills the label with "3".
                it.onRetry = { maxSportsCount ->
                    viewModel.showSportLimitExceededError(context.getString(R.string.Onboarding_Favorite_Sports_Max_Sports_Exceeded_Error_Label, (maxSportsCount as Int).toString()))
                }
            } })
            .unsubscribeOnDestroy()
    }

    fun goToNextStep() {
        // Progress is hidden only in the error branch below, not on success.
        viewModel.showProgress()
        favoriteSportInteractor.tryApplyFavoriteSports()
            .observeOn(schedulers.main)
            .subscribe({ log.debug("[ONBOARDING] favorite sports applied") }, { error ->
                viewModel.hideProgress()
                errorHandler.handle(error, "goToNextStep") {
                    // In this flow onRetry shows the nothing-selected error rather than repeating
                    // the apply.
                    it.onRetry = { viewModel.showNothingSelectedError() }
                }
            })
            .unsubscribeOnDestroy()
    }

    override fun back() {
        // Back only resets onboarding through the interactor; success needs no view work, and only
        // a failure is reported.
        onboardingInteractor.resetOnboarding()
            .observeOn(schedulers.main)
            .subscribe({ }, { errorHandler.handle(it, "resetOnboarding on back") })
            .unsubscribeOnDestroy()
    }

    private fun subscribeFavoriteSportsState() {
        favoriteSportPublisher
            .observeChoiceState()
            .observeOn(schedulers.main)
            .subscribe({ state ->
                log.debug("[FAV SPORTS] received choice state: {}", state)
                // The nothing-selected error is only cleared here, once the choice becomes
                // processable; it is shown only from goToNextStep's error path.
                if (state.isProcessable) viewModel.hideNothingSelectedError()
                viewModel.showItemsSelected(state.sportIds)
                // Next is enabled exactly when the current state is processable.
                viewModel.showNextButtonEnabled(state.isProcessable)
            }, { errorHandler.handle(it, "subscribeFavoriteSportsState") })
            .unsubscribeOnDestroy()
    }

    /**
     * Sorting happens before the switch to the main scheduler. Comparing names with a Collator for
     * the default locale orders them by that locale's rules rather than by raw character codes.
     */
    private fun fetchSportIds() = subscriptions.add(sportsListFetcher
        .fullSportDataList
        .map { it.sortedWith( Comparator({ f, s ->
            val collator = Collator.getInstance(Locale.getDefault())
            collator.compare(f.name, s.name)
        }))}
        .observeOn(schedulers.main)
        .subscribe({
            log.debug("fetchSportIds: received {}", it.size)
            viewModel.showSportItems(it)
        }, { errorHandler.handle(it, "favorite sports: fetchSportIds") })
        .unsubscribeOnDestroy())
}
