/*
 * Drives the simple-session brand catalog: it loads brands for SIMPLE_SESSION, turns them into
 * sorted adapter items and hands them to the view model. It also reacts to a brand tap by saving
 * that brand in the coaching bundle interactor and loading that brand's goals. Depending on the
 * result, it routes to either the goals page or the snapshots page. Each request shows progress
 * while it runs, delivers its result on the main scheduler and is disposed when the presenter is
 * destroyed. Analytics record entering the catalog and choosing a sport.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.sessionCatalog

import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.boundaries.CoachingProvider
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.ActivityType
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSessionGoal
import com.torrodex.coach.domain.entities.key.SportKey
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.CoachingBrandAdapter
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.coaching.catalog.applyStatusUpdates
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class SessionCatalogPresenter @Inject constructor(
    private val provider: CoachingProvider,
    private val viewModel: SessionCatalogViewModel,
    private val analytics: AnalyticsInteractor,
    private val schedulers: SchedulersWrapper,
    coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
    coachingBundleProvider: CoachingBundleProvider,
    coachingBundleParameters: CoachingBundleParameters,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val title = R.string.Simple_Session_Select_sport_title
    private val coachingFlowRouter = coachingNavigationDelegate.coachingRouter
    /**
     * The interactor is resolved once, from the bundle key, and keeps the selected brand between
     * taps and later reads.
     */
    private val coachingBundleInteractor = coachingBundleProvider.getInteractorFor(coachingBundleParameters.key)

    init {
        // The error handler is given the view model and logger here, before any request can fail.
        with(errorHandler) { init(viewModel, log) }
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Brands are loaded once, when the presenter is created, while the entry analytics event
        // below fires on each view model attach.
        fetchBrands()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        analytics.triggerEvent(AnalyticsEventFactory.SimpleSession.enteringCatalog)
    }

    override fun back() = coachingFlowRouter.exit()

    fun handleBrandClick(brand: DCBrand) {
        checkBlockAnd {
            log.info("Brand $brand clicked")
            fetchGoals(brand)
        }
    }

    /**
     * Each brand becomes an adapter item, then the list is sorted by the item comparator; an empty
     * list is passed through and shown as empty.
     */
    private fun fetchBrands(): Disposable = provider.getBrands(ActivityType.SIMPLE_SESSION)
        .map { it.map { brand -> CoachingBrandAdapter.Item.fromCoachingBrand(brand) } }
        .map { it.sortedWith(CoachingBrandAdapter.Item.comparator) }
        .applyStatusUpdates(viewModel::toggleProgress)
        .observeOn(schedulers.main)
        .subscribe(
            { viewModel.showBrands(it) },
            { errorHandler.handle(it, "fetchBrands()") }
        )
        .unsubscribeOnDestroy()

    private fun fetchGoals(brand: DCBrand) {
        // The sport key is derived from the clicked brand before the brand is stored.
        analytics.triggerEvent(AnalyticsEventFactory.SimpleSession.sportSelected(SportKey.fromBrand(brand)))
        coachingBundleInteractor.setBrand(brand)
        // Goals are requested for the brand read back from the interactor, so the setBrand call
        // above must come first.
        coachingBundleInteractor.getBrand()
            .flatMap { provider.getSimpleSessionGoals(it) }
            .applyStatusUpdates(viewModel::toggleProgress)
            .blockUserActions()
            .observeOn(schedulers.main)
            .subscribe(::openNextScreen) { errorHandler.handle(it, "fetchGoals") }
            .unsubscribeOnDestroy()
    }

    /**
     * Only an empty goal list clears the child program id before skipping ahead.
     */
    private fun openNextScreen(goals: List<SimpleSessionGoal>) {
        // Without goals the goal step is skipped and snapshots are shown directly
        if (goals.isEmpty()) {
            coachingBundleInteractor.releaseChildProgramId()
            coachingFlowRouter.navigateTo(CoachingCatalogPages.SimpleSessionCatalogSnapshots)
        } else {
            // With at least one goal, the user picks a goal before seeing snapshots.
            coachingFlowRouter.navigateTo(CoachingCatalogPages.SimpleSessionCatalogGoals)
        }
    }
}
