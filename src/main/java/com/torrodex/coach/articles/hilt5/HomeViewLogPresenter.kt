/*
 * Drives the home-log developer options screen. When created, it publishes every DeveloperOption
 * to the view model. Its open methods push the matching SettingsPages page through the navigator
 * found by the SettingsPages tag, and navigateBack pops that same navigator.
 */
package com.torrodex.coach.articles.hilt5

import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.SettingsPages
import javax.inject.Inject

class HomeViewLogPresenter @Inject constructor(
    private val viewModel: HomeViewLogViewModel,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    init {
        // Binds error handling to the injected view model and the base class logger during
        // construction.
        errorHandler.initialize(viewModel, logger)
    }

    /**
     * All enum values, in declaration order, become the list rows.
     */
    private val options: Array<DeveloperOption> = DeveloperOption.values()

    /**
     * Looked up once at construction; the three open methods and navigateBack all share it.
     */
    private val navigator = getNavigatorByTag(SettingsPages)

    private val enabled: Boolean = true

    private var refreshing = false

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        viewModel.setOptions(options)
    }

    override fun isDispatchEnabled(): Boolean {
        return enabled
    }

    override fun isToolbarVisible(): Boolean {
        return refreshing
    }

    fun openAdvicesLog() {
        navigator.navigateTo(SettingsPages.HomeAdvicesPage)
    }

    fun openProgramsLog() {
        navigator.navigateTo(SettingsPages.HomeProgramsPage)
    }

    fun openSessionsLog() {
        navigator.navigateTo(SettingsPages.HomeSessionsPage)
    }

    override fun navigateBack() {
        navigator.pop()
    }
}
