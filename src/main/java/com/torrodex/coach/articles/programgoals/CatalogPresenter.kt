/*
 * Drives the program goal catalog screen: after creation it loads goals for its sport type and
 * hands the goals, the loading state and a not-found signal to GoalsPresenter for the view. A
 * tapped goal is logged to analytics and routed to snapshots or goal details through the flow
 * navigator, with the base actionsBlocked flag raised on selection and cleared after each
 * navigation.
 */
package com.torrodex.coach.articles.programgoals

import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.errorreport.ApiException
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.articles.contracts.CoachingInteractor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.program.WorkoutNode
import com.torrodex.coach.articles.screens.bindProgress
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.geonaute.geonaute.R

class CatalogPresenter(
    private val brand: SportType,
    private val provider: CoachingInteractor,
    private val viewModel: GoalsPresenter,
    private val analyticsInteractor: ProfileListener,
    private val schedulers: SchedulersWrapper,
    coachingNavigationDelegate: CatalogNavigator,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager,
) : ActivityPresenter(
    errorHandler,
    navigationManager,
    stateManager
) {
    private val navigationDelegate: TaggedNavigator = coachingNavigationDelegate.flowNavigator

    override val titleResId: Int = R.string.Program_Catalog_Title

    /**
     * Passes the view presenter and the base class logger to the error handler at construction,
     * before fetchGoals can route any error to it.
     */
    init {
        errorHandler.initialize(viewModel, logger)
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        fetchGoals()
    }

    fun onGoalSelected(goal: WorkoutNode) {
        runUnlessBlocked {
            actionsBlocked.set(true)
            analyticsInteractor.logEvent(AnalyticsEvents.programCatalogGoalSelected(goal.id))
            // A goal with no exercises opens the snapshots page keyed by its brand and id; a goal
            // with, say, three exercises opens the details page with the whole goal.
            if (goal.exercises.isEmpty())
                openSnapshots(goal)
            else
                openGoalDetails(goal)
        }
    }

    private fun openSnapshots(goal: WorkoutNode) {
        navigationDelegate.g(CoachingCatalogPages.Snapshots(
            CatalogSnapshotsArguments(goal.brand, goal.id)
        ))
        // Cleared right after the page request; without this the flag raised in onGoalSelected
        // would stay set.
        actionsBlocked.set(false)
    }

    private fun openGoalDetails(goal: WorkoutNode) {
        navigationDelegate.g(CoachingCatalogPages.GoalDetails(goal))
        actionsBlocked.set(false)
    }

    private fun fetchGoals() {
        // The request reports loading state through viewModel.toggleProgress and sends the result
        // list to publishGoals; failures are split by type below.
        provider.getProgramGoals(brand)
            .bindProgress(viewModel::toggleProgress)
            .R(schedulers.main)
            .Z(viewModel::publishGoals) { error ->
                when (error) {
                    is ApiException -> {
                        // A missing resource shows the not-found state instead of a generic error;
                        // other API errors go to the error handler tagged with this method name,
                        // and non-API failures leave the screen.
                        if (error.errorCode == ErrorInfoSource.RESOURCE_NOT_FOUND) {
                            viewModel.publishNotFound()
                        } else {
                            errorHandler.handle(error, "fetchGoals()")
                        }
                    }
                    else -> navigateBack()
                }
            }.subscribeOnDestroy()
    }

    override fun navigateBack() {
        runOnce {
            navigationDelegate.f()
        }
    }
}
