/*
 * Presenter for the manual-session flow container. It takes the ManualSessionPages router from the
 * navigation manager and starts the flow at the sport chooser step when it is created. It sends
 * its back action to the activity-details router, so that closing the flow is handled outside of
 * it.
 */
package com.torrodex.coach.presentation.main.manualSession.flow

import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.ManualSessionPages
import javax.inject.Inject

class ManualSessionFlowPresenter @Inject constructor(
    private val activityDetailsRouter: ActivityDetailsRouter,
    viewModel: ManualSessionFlowViewModel,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) :
    BasePresenter(errorHandler, navigationManager, stateManager) {

    /** Private Data */

    private val manualSessionRouter = navigationManager.getRouter(ManualSessionPages)

    /** Init */

    init {
        // Errors are reported through the shared view model, with the log inherited from
        // BasePresenter.
        errorHandler.init(viewModel, log)
    }

    /** Overrides */

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        // A new root clears any earlier flow stack, so every new presenter starts at the sport
        // chooser.
        manualSessionRouter.newRootScreen(ManualSessionPages.StepSportChooser)
    }

    // Allow to catch nested sub-route onBack event
    override fun back() {
        // This goes back on the outer router and leaves the whole flow instead of moving to a
        // previous step.
        activityDetailsRouter.back()
    }
}
