/*
 * Drives the developer debug screen. On creation it makes the menu the root page of the
 * screen-page router, forwards title and toolbar-visibility changes from the activity state to the
 * view model, and handles back by exiting that router.
 */
package com.torrodex.coach.presentation.debug

import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.helper.ActivityStateDiffHelper
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.DeveloperDebugScreenPages
import javax.inject.Inject

class DeveloperDebugPresenter @Inject constructor(
    private val viewModel: DeveloperDebugViewModel,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager

) : BasePresenter(errorHandler, navigationManager, stateManager) {

    init {
        // Binds the error handler to this screen's view model and logger during construction,
        // before any lifecycle callback runs.
        errorHandler.init(viewModel, log)
    }

    private fun getDebugRouter() = getRouter(DeveloperDebugScreenPages)

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Runs on every presenter creation, so the router starts each time with the menu page as
        // its root.
        getDebugRouter().newRootScreen(DeveloperDebugScreenPages.Menu)
    }

    override fun dispatchAppearance(helper: ActivityStateDiffHelper) {
        helper.ifTitleChanged(viewModel::showTitle)
        helper.ifGeneralVisibilityChanged(viewModel::showToolbar)
    }

    override fun back() {
        getRouter(DeveloperDebugScreenPages).exit()
    }
}
