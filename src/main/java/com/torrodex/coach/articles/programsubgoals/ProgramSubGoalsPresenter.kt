/*
 * Drives the sub-goal screen from the parent goal it is constructed with. Once created, it pushes
 * the goal's children into the shared view model. When a goal is chosen, it logs an analytics
 * event and navigates to that goal's catalog snapshots through the flow navigator, which also
 * handles back navigation.
 */
package com.torrodex.coach.articles.programsubgoals

import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.geonaute.geonaute.R
import javax.inject.Inject

class ProgramSubGoalsPresenter @Inject constructor(
    private val parentGoal: ProgramGoal,
    private val viewModel: SubgoalsPresenter,
    private val analyticsInteractor: ProfileListener,
    coachingNavigationDelegate: CatalogNavigator,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    init {
        // Connects error handling to the same view model and the base class's logger before any
        // other work.
        errorHandler.initialize(viewModel, logger)
    }

    override val titleResId = R.string.Program_Catalog_Title

    private val navigationDelegate = coachingNavigationDelegate.flowNavigator

    private fun loadSubGoals() {
        // Children come straight from the parent goal, with no loading step or request.
        viewModel.setSubgoals(parentGoal.children)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        loadSubGoals()
    }

    fun openCatalog(goal: ProgramGoal) {
        // The analytics event is sent before navigation and carries the same goal id the snapshots
        // page receives.
        analyticsInteractor.onProfileUpdated(AnalyticsEvents.ProgramCatalog.catalogSubgoalSelected(goal.id))

        navigationDelegate.navigateTo(CoachingCatalogPages.CatalogSnapshots(CatalogSnapshotsArguments(goal.brand, goal.id)))
    }

    override fun navigateBack() = navigationDelegate.navigateBack()
}
