/*
 * Drives the pager's page from page requests published on CoachingStatusBus. After the presenter
 * is created it subscribes to session updates, and page listening starts only once that stream
 * emits. Each requested CoachingPage is turned into its pageIndex and passed to the pager
 * presenter on the main thread. Both subscriptions are tied to the presenter's destruction, and
 * any error goes to the error handler tagged with the method that subscribed.
 */
package com.torrodex.coach.articles.coaching8

import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dashboard11.SessionStateHolder
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

class CoachingPresenter(
    private val metaInteractor: SessionStateHolder,
    private val viewModel: PagerPresenter,
    private val coachingStatusBus: CoachingStatusBus,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {
    private var pageLoaded = false

    override fun isDispatchEnabled(): Boolean {
        return pageLoaded
    }

    init {
        // Runs at construction, before onPresenterCreated makes any subscription that could report
        // through the handler.
        errorHandler.initialize(viewModel, logger)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        metaInteractor.observeSessions()
            .J()
            .K(schedulers.mainThread())
            .subscribe({
                listenPageUpdates()
            }, {
                errorHandler.reportUnexpected(it, "onPresenterCreated")
            })
            .subscribeOnDestroy()
    }

    private fun listenPageUpdates() {
        coachingStatusBus.pageStream
            .K0(schedulers.mainThread())
            .subscribe({
                // For example IMAGE arrives here as setPage(1), and VIDEO as setPage(2).
                viewModel.setPage(it.pageIndex)
            }, {
                errorHandler.reportUnexpected(it, "listenPageUpdates()")
            })
            .subscribeOnDestroy()
    }
}
