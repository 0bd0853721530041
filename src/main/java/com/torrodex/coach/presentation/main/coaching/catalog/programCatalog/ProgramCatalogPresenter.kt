/*
 * Drives the program catalog screen. On creation it loads program-session brands, turns them into
 * sorted adapter items and hands them to the view model. When a brand is picked, it stores the
 * brand in the bundle interactor, loads that brand's program goals and sends the coaching flow to
 * the snapshots page or the goals page. Both loads report progress through the view model and pass
 * failures to the error handler, and their subscriptions end on destroy.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programCatalog

import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.boundaries.CoachingProvider
import com.torrodex.coach.domain.coaching.CoachingBundleInteractor
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.ActivityType
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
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
import ru.terrakok.cicerone.Router
import javax.inject.Inject

class ProgramCatalogPresenter @Inject constructor(
    private val provider: CoachingProvider,
    private val viewModel: ProgramCatalogViewModel,
    private val analytics: AnalyticsInteractor,
    private val schedulers: SchedulersWrapper,
    private val coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
    coachingBundleProvider: CoachingBundleProvider,
    coachingBundleParameters: CoachingBundleParameters,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * String resource id for the screen title, supplied to the base presenter.
     */
    override val title: Int = R.string.Program_Catalog_Title

    /**
     * Forward navigation uses the delegate's coaching router, not the base navigation manager.
     */
    private val coachingFlowRouter: Router = coachingNavigationDelegate.coachingRouter

    /**
     * Resolved once at construction from the key in the bundle parameters.
     */
    private val coachingBundleInteractor: CoachingBundleInteractor =
        coachingBundleProvider.getInteractorFor(coachingBundleParameters.key)

    init {
        // Runs during construction, before onPresenterCreated starts fetchBrands, so the handler
        // is bound to the view model before any load can fail.
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        fetchBrands()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        // The entering event fires on every view model attachment, not once per presenter.
        analytics.triggerEvent(AnalyticsEventFactory.Program.entering)
    }

    override fun back() {
        coachingNavigationDelegate.back()
    }

    fun handleBrandClick(brand: DCBrand) {
        checkBlockAnd {
            fetchGoals(brand)
        }
    }

    private fun fetchBrands() {
        // Each brand becomes an adapter item, and the list is sorted with the item comparator
        // before it is delivered on the main scheduler.
        provider
            .getBrands(ActivityType.PROGRAM_SESSION)
            .map { it.map { CoachingBrandAdapter.Item.fromCoachingBrand(it) } }
            .map { it.sortedWith(CoachingBrandAdapter.Item.comparator) }
            .applyStatusUpdates(viewModel::toggleProgress)
            .observeOn(schedulers.main)
            .subscribe({ brands ->
                viewModel.showBrands(brands)
            }, { error ->
                errorHandler.handle(error, "fetchBrands")
            })
            .unsubscribeOnDestroy()
    }

    private fun fetchGoals(brand: DCBrand) {
        val sportKey = SportKey.fromBrand(brand)
        analytics.triggerEvent(AnalyticsEventFactory.Program.sportSelected(sportKey))
        // The brand is set first so that getBrand reads back the brand just chosen, which then
        // feeds the provider's goal request.
        coachingBundleInteractor.setBrand(brand)
        coachingBundleInteractor.getBrand()
            .flatMap { provider.getProgramGoals(it) }
            .observeOn(schedulers.main)
            .applyStatusUpdates(viewModel::toggleProgress)
            .blockUserActions()
            .subscribe({ isEmptyGoals ->
                openNextScreen(isEmptyGoals)
            }, { error ->
                errorHandler.handle(error, "fetchGoals()")
            })
            .unsubscribeOnDestroy()
    }

    /**
     * The parameter holds the fetched goals. If there are none, the child program id is released
     * and the flow opens the snapshots page. With any goals, for example two, it opens the goals
     * page instead.
     */
    private fun openNextScreen(isEmptyState: List<ProgramGoal>) {
        if (isEmptyState.isEmpty()) {
            coachingBundleInteractor.releaseChildProgramId()
            coachingFlowRouter.navigateTo(
                CoachingCatalogPages.ProgramCatalogSnapshots
            )
        } else {
            coachingFlowRouter.navigateTo(CoachingCatalogPages.ProgramCatalogGoals)
        }
    }

}
