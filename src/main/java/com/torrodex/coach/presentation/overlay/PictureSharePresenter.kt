/*
 * Drives the picture-share overlay. On creation it resets the PictureSharePages router to Main,
 * handles back by exiting that router, and copies toolbar state changes onto the view model.
 * Errors reach the view model through the handler bound in init. Closing is sent out as an event
 * on the shared state provider, not through navigation.
 */
package com.torrodex.coach.presentation.overlay

import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.helper.ActivityStateDiffHelper
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.PictureSharePages
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class PictureSharePresenter @Inject constructor(
        private val pictureShareStateProvider: PictureShareStateProvider,
        private val viewModel: PictureShareViewModel,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationManager,
        stateManager: ActivityStateManager
) : BasePresenter(errorHandler, navigationManager, stateManager) {

    init {
        // This runs at construction, before onPresenterCreated, so the handler is bound to the
        // view model by then.
        errorHandler.init(viewModel, log)
    }

    private fun getPictureShareRouter(): Router = getRouter(PictureSharePages)

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        log.info("created")
        // In Cicerone, newRootScreen clears the chain, so each creation starts from Main with no
        // back stack.
        openRootScreen()
    }

    override fun back() {
        getPictureShareRouter().exit()
    }

    /**
     * Each ifXChanged callback gets the new value and forwards it to the matching toolbar call.
     * The final Unit gives the expression body a Unit result.
     */
    override fun dispatchAppearance(helper: ActivityStateDiffHelper) = helper.run {
        ifGeneralVisibilityChanged { if (it) viewModel.showToolbar() else viewModel.hideToolbar() }
        ifBackgroundTypeChanged { viewModel.changeToolbarBackground(it) }
        ifBackIconTypeChanged { viewModel.changeToolbarBackIcon(it) }
        ifTextColorTypeChanged { viewModel.changeToolbarTextColor(it) }
        ifTitleChanged { viewModel.changeToolbarText(it) }
        ifMenuChanged { viewModel.changeToolbarMenu(it) }
        Unit
    }

    fun closeScreen() {
        // Whatever observes PictureShareEvents handles the close. The router is not touched here.
        pictureShareStateProvider.notifyCloseScreen()
    }

    private fun openRootScreen() {
        getPictureShareRouter().newRootScreen(PictureSharePages.Main)
    }
}
