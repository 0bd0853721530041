/*
 * Presenter for a screen that lists the children of one parent goal and lets the user pick one. On
 * creation it pushes parentGoal.children into the view model. A click logs an analytics event with
 * the goal id, then opens the catalog snapshots page for that goal. Back exits through the flow
 * navigator taken from the coaching delegate.
 */
package com.torrodex.coach.articles.programsubgoal

import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.session3.ArticleItem
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.program.WorkoutNode
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.geonaute.geonaute.R

class SportSelectPresenter(
    private val parentGoal: ArticleItem,
    private val viewModel: SubgoalsPresenter,
    private val analyticsInteractor: ProfileListener,
    coachingNavigationDelegate: CatalogNavigator,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this runs before
     * titleResId and navigator are set. It uses only constructor parameters and members not
     * declared here.
     */
    init {
        errorHandler.initialize(viewModel, logger)
    }

    override val titleResId: Int = R.string.Simple_Session_Select_sport_title
    /**
     * Resolved once at construction, so goal clicks and back both use this same navigator.
     */
    private val navigator: TaggedNavigator = coachingNavigationDelegate.flowNavigator

    private fun showChildGoals() {
        viewModel.setSubgoals(parentGoal.children)
    }

    /**
     * Base creation runs first, then the child list is pushed to the view model.
     */
    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        showChildGoals()
    }

    /**
     * The snapshots page is keyed by both the brand and the id of the clicked goal, not by the id
     * alone.
     */
    fun onGoalClicked(goal: WorkoutNode) {
        analyticsInteractor.onProfileUpdated(AnalyticsEvents.SimpleSessionEvents.catalogSubgoal(goal.id))
        with(navigator) {
            navigateTo(CoachingCatalogPages.CatalogSnapshots(CatalogSnapshotsArguments(goal.brand, goal.id)))
        }
    }

    /**
     * Replaces the inherited back handling with the flow navigator's exit.
     */
    override fun navigateBack() {
        navigator.exit()
    }
}
