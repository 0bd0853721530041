/*
 * Loads the brands for program sessions, turns them into sorted list items and posts them to the
 * view model. When a brand is chosen, it loads that brand's goals and opens the next catalog page.
 * Loading starts in onPresenterCreated2, which also records the catalog-entering event. Progress
 * and results go through the view model rather than straight to the view, and each subscription is
 * registered with addTo. Errors from both loads go to the shared error handler with a label naming
 * the failed step.
 */
package com.torrodex.coach.articles.hilt3

import com.torrodex.coach.articles.activity3.SessionKind
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.articles.contracts.CoachingInteractor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.glide.BrandAdapter.BrandItem
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.screens.withProgress
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.program.WorkoutNode
import com.torrodex.coach.articles.tracking.SportItemFactory
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.geonaute.geonaute.R
import javax.inject.Inject

class ProgramCatalogPresenter @Inject constructor(
    private val provider: CoachingInteractor,
    viewModel: ProgramCatalogViewModel,
    private val analyticsInteractor: ProfileListener,
    private val schedulers: SchedulersWrapper,
    private val coachingNavigationDelegate: CatalogNavigator,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(
    errorHandler = errorHandler,
    navigationManager = navigationManager,
    stateManager = stateManager
) {

    override val titleResId: Int
        get() = R.string.Program_Catalog_Title

    /**
     * Progress flags and brand lists are posted here instead of to the view directly.
     */
    private val stateHolder = viewModel

    private val navigator = coachingNavigationDelegate.flowNavigator

    init {
        // Connects the error handler to the view model and logger before any load can run.
        errorHandler.initialize(viewModel, logger)
    }

    override fun navigateBack() {
        coachingNavigationDelegate.navigateBack()
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        fetchBrands()
        analyticsInteractor.track(AnalyticsEvents.ProgramEvents.catalogEntering)
    }

    /**
     * Each raw brand is mapped to a BrandItem, then the list is sorted with BrandItem's
     * comparator. Progress is toggled around the load, and results are observed on the main
     * scheduler before they are published.
     */
    private fun fetchBrands() {
        provider.getBrands(SessionKind.PROGRAM_SESSION)
            .map { list -> list.map { BrandItem.FACTORY.create(it) } }
            .map { it.sortedWith(BrandItem.FACTORY.comparator) }
            .withProgress(stateHolder::toggleProgress)
            .observeOn(schedulers.main)
            .subscribe(
                { stateHolder.publishBrands(it) },
                { errorHandlerDelegate.handle(it, "fetchBrands") })
            .addTo()
    }

    fun onBrandSelected(brand: SportType) {
        runUnlessBlocked { fetchGoals(brand) }
    }

    private fun fetchGoals(brand: SportType) {
        // The sport-selected event is tracked as soon as a brand is chosen, before the goal
        // request runs or succeeds.
        SportItemFactory.fromBrand(brand).also {
            analyticsInteractor.track(AnalyticsEvents.ProgramEvents.catalogSportSelected(it))
        }
        // The goal request is wrapped by withBlocking, and progress is reported to stateHolder
        // while it runs.
        withBlocking(
            provider.getProgramGoals(brand)
                .observeOn(schedulers.main)
                .withProgress(stateHolder::toggleProgress)
        )
            .subscribe({ goals ->
                openBrandPages(brand, goals)
            }, {
                errorHandlerDelegate.handle(it, "fetchGoals()")
            })
            .addTo()
    }

    private fun openBrandPages(brand: SportType, goals: List<WorkoutNode>) {
        // A brand with no goals skips the goals page. An empty list opens SnapshotsPage for that
        // brand with a null second argument. One or more goals open GoalsPage.
        if (goals.isEmpty()) {
            navigator.navigateTo(CoachingCatalogPages.SnapshotsPage(CatalogSnapshotsArguments(brand, null)))
        } else {
            navigator.navigateTo(CoachingCatalogPages.GoalsPage(brand))
        }
    }
}
