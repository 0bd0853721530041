/*
 * Presenter for the tab container: it binds the error handler to the view model and sends back
 * presses to the router of the host that holds the tabs. Taking the router in the constructor
 * resolves that router when the presenter is built.
 */
package com.torrodex.coach.presentation.main.tab

import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import javax.inject.Inject

/**
 * Presenter for the container of the bottom tab pages.
 *
 * @see com.torrodex.coach.presentation.model.pages.MainTabPages
 */
class TabFlowPresenter @Inject constructor(
    viewModel: TabFlowViewModel,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BasePresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Reading the lazy property here gets the host's router from NavigationManager right away, not
     * at the first back press.
     */
    private val tabHostRouterProvider = tabRouterProvider.tabHostRouter

    /**
     * The error handler has to be bound to this view model and logger before any error can reach
     * the view.
     */
    init {
        errorHandler.init(viewModel, log)
    }

    /**
     * Back closes the current screen on the host router, not on a router inside a single tab.
     */
    override fun back() {
        tabHostRouterProvider.exit()
    }
}
