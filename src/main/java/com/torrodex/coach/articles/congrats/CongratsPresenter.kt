/*
 * Drives the congratulation screen. On creation it builds a DataBundle from the session's general
 * data and today's date and passes it to the view model. closeScreen, reached from the next
 * button, opens the session congrats destination.
 */
package com.torrodex.coach.articles.congrats

import com.torrodex.coach.presentation.dashboard.DashboardNavigationDelegate
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.dashboard11.SessionStateHolder
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import org.joda.time.LocalDate

class CongratsPresenter(
    private val metaInteractor: SessionStateHolder,
    private val viewModel: CongratsFragment2,
    private val navigationDelegate: DashboardNavigationDelegate,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    private var awaitingResult = false
    private val backEnabled = true

    /**
     * Runs during construction, so the error handler is tied to this view model before any
     * presenter callback.
     */
    init {
        errorHandler.initialize(viewModel, logger)
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        // Nothing is shown when trainingData or its program is null, because the return leaves the
        // whole method.
        metaInteractor.generalData.trainingData?.let { trainingData ->
            val safeProgram = trainingData.program ?: return
            viewModel.showDataBundle(
                dataBundle = DataBundle(
                    username = metaInteractor.generalData.username,
                    date = LocalDate.now(),
                    programTitle = safeProgram.programTitle,
                    sportId = trainingData.brand.sportId
                )
            )
        }
    }

    fun closeScreen() {
        navigationDelegate.openSessionCongrats()
    }

    override fun navigateBack() {
    }

    /**
     * awaitingResult is never reassigned, so the toolbar stays hidden.
     */
    override fun isToolbarVisible() = awaitingResult
    override fun isDispatchEnabled(): Boolean = backEnabled
}
