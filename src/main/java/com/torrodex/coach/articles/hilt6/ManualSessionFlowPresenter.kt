/*
 * Sets up the manual session flow screen's presenter. On creation it opens the badge page in the
 * activity pages navigator. A back request closes the whole flow through the session navigator
 * rather than stepping back a page.
 */
package com.torrodex.coach.articles.hilt6

import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.mvp.BasePresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.sessionnavigation.SessionNavigator
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.ActivityPages

class ManualSessionFlowPresenter(
    private val activityDetailsRouter: SessionNavigator,
    viewModel: ManualSessionFlowViewModel,
        errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager) : BasePresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Bound once to the activity pages group, so every push from this presenter goes to that
     * navigator.
     */
    private val navigator: TaggedNavigator = navigationManager.navigatorFor(ActivityPages)

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        // Runs after the base setup, so the navigator is ready before the badge page is pushed as
        // the flow's first page.
        navigator.pushTag(ActivityPages.BadgePage)
    }
    init {
        // Runs after navigator is set, since init blocks and property initializers execute in
        // declaration order.
        errorHandler.initialize(viewModel, logger)
    }

    override fun navigateBack() {
        activityDetailsRouter.closeFlow()
    }
}
