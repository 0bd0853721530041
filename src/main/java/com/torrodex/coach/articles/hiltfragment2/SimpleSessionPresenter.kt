/*
 * Loads the goals for one sport type once the presenter is created, and sends a tapped goal to
 * either its session list or its subgoal page. fetchGoals asks the interactor for the goals and
 * drives the view model's progress flag while the request runs. It then hands the result to the
 * view model, or hands an error to the error handler. onGoalClicked logs an analytics event and
 * navigates through the flow navigator while actionsBlocked is set.
 */
package com.torrodex.coach.articles.hiltfragment2

import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.articles.contracts.CoachingInteractor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.screens.withProgress
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.session3.ArticleItem
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.geonaute.geonaute.R
import javax.inject.Inject

class SimpleSessionPresenter @Inject constructor(
        private val brand: SportType,
        private val coachingInteractor: CoachingInteractor,
        private val schedulers: SchedulersWrapper,
        private val analyticsInteractor: ProfileListener,
        private val viewModel: SportSelectionViewModel,
        coachingNavigationDelegate: CatalogNavigator,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationHub,
        stateManager: ActivityStateManager

) : ActivityPresenter(errorHandler, navigationManager, stateManager) {
    override val titleResId: Int = R.string.Simple_Session_Select_sport_title

    private val navigator = coachingNavigationDelegate.flowNavigator

    init {
        // The error handler gets the view model and logger here, in the constructor, so it is
        // ready before fetchGoals can report a failure through it.
        errorHandler.initialize(viewModel, logger)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Goals are requested only here, once each time the presenter is created.
        fetchGoals()
    }

    override fun navigateBack() {
        // Back pops the flow navigator taken from the catalog navigator.
        navigator.pop()
    }


    fun onGoalClicked(goal: ArticleItem) {
        runUnlessBlocked {
            // actionsBlocked is set before the analytics and navigation steps and cleared after
            // them.
            actionsBlocked.set(true)
            analyticsInteractor.onProfileUpdated(AnalyticsEvents.SimpleSessionEvents.catalogGoalSelected(goal.id))
            // A goal with no subgoals opens its session list, keyed by the goal's brand and id.
            // Otherwise the whole goal goes to the subgoal page; for example, a goal with two
            // subgoals opens SubGoalsPage.
            if (goal.subgoals.isEmpty()) {
                navigator.navigateTo(CoachingCatalogPages.SessionListPage(CatalogSnapshotsArguments(goal.brand, goal.id)))
            } else {
                navigator.navigateTo(CoachingCatalogPages.SubGoalsPage(goal))
            }
            actionsBlocked.set(false)
        }
    }

    private fun fetchGoals() {
        // withProgress toggles the view model's progress around the request. The success callback
        // passed to Z stores the goals in the view model, and the failure callback sends the error
        // to the handler tagged "fetchGoals".
        coachingInteractor.getSimpleSessionGoals(brand)
                .withProgress(viewModel::toggleProgress)
                .R(schedulers.main)
                .Z({ goals -> viewModel.updateGoals(goals) }, { errorHandler.handle(it, "fetchGoals") })
                .subscribeOnDestroy()
    }
}
