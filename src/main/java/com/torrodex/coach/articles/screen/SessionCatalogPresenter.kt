/*
 * Loads the sports offered for simple sessions, turns them into sorted adapter items and hands
 * them to the view model. When a sport is chosen, it loads that sport's goals and picks the next
 * page from the result. Both requests report progress through the view model's toggleProgress, are
 * observed on the main scheduler and pass failures to the error handler with a label naming the
 * request. Analytics events are sent on entering the catalog and when a sport is selected.
 */
package com.torrodex.coach.articles.screen

import com.torrodex.coach.articles.activity3.SessionKind
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.articles.contracts.CoachingInteractor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.glide.BrandAdapter
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.ku.withProgress
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.session3.ArticleItem
import com.torrodex.coach.articles.vj.SportItemFactory
import com.torrodex.coach.articles.y00.StateManager
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.geonaute.geonaute.R

class SessionCatalogPresenter(
        private val provider: CoachingInteractor,
        private val viewModel: SessionCatalogViewModel,
        private val analyticsInteractor: ProfileListener,
        private val schedulers: SchedulersWrapper,
        coachingNavigationDelegate: CatalogNavigator,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationHub,
        stateManager: StateManager,
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    override val titleResId = R.string.Simple_Session_Select_sport_title

    private val navigator: TaggedNavigator = coachingNavigationDelegate.flowNavigator

    /**
     * Binds the error handler to the view model before onPresenterCreated starts fetchBrands, so a
     * first failure already has somewhere to go.
     */
    init {
        errorHandler.initialize(viewModel, logger)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        fetchBrands()

        analyticsInteractor.onProfileUpdated(AnalyticsEvents.SimpleSession.catalogEntering)
    }

    override fun navigateBack() {
        navigator.popBack()
    }

    fun onBrandClicked(brand: SportType) = runUnlessBlocked {
        logger.info("Brand $brand clicked")

        fetchGoals(brand)
    }

    private fun fetchGoals(brand: SportType) {
        // The selection event is sent before the goals request, so it is recorded even if the
        // request fails.
        analyticsInteractor.onProfileUpdated(AnalyticsEvents.SimpleSession.catalogSportSelected(SportItemFactory.fromBrand(brand)))

        // Progress is shown for the length of the goals request, and the result is observed on the
        // main scheduler because navigation follows from it.
        provider.getSimpleSessionGoals(brand)
                .withProgress(viewModel::toggleProgress)
                .blockSingle()
                .observeOn(schedulers.main)
                .subscribe({ goals ->
                    navigateAfterGoals(brand, goals)
                }, { ex ->
                    errorHandler.handle(ex, "fetchGoals")
                })
                .unsubscribeOnDestroy()
    }

    private fun navigateAfterGoals(brand: SportType, goals: List<ArticleItem>) {
        // An empty goal list leaves nothing to narrow down, so the session list opens straight for
        // the sport with no goal (null). One or more goals open the sub-goal page for that sport
        // instead.
        if (goals.isEmpty()) {
            navigator.navigateTo(CoachingCatalogPages.SimpleSessionList(CatalogSnapshotsArguments(brand, null)))
        } else {
            navigator.navigateTo(CoachingCatalogPages.ProgramSubGoals(brand))
        }

    }

    /**
     * Every brand becomes an adapter item, and the list is sorted with the item comparator before
     * it reaches the view model, so the view never reorders it. A failure at any step goes to the
     * error handler, and the view model keeps its previous list.
     */
    private fun fetchBrands() = provider.getBrands(SessionKind.SIMPLE_SESSION)
            .map { brands -> brands.map { BrandAdapter.Item.create(it) } }
            .map { it.sortedWith(BrandAdapter.Item.comparator) }
            .withProgress(viewModel::toggleProgress)
            .observeOn(schedulers.main)
            .subscribe({ brands ->
                viewModel.updateBrands(brands)
            }, { err ->
                errorHandler.handle(err, "fetchBrands()")
            })
            .unsubscribeOnDestroy()
}
