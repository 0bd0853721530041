/*
 * Drives the coaching view. Once the dashboard metadata reports initialization, it subscribes to
 * CoachingStatusBus and forwards each requested page's index to the view model on the main
 * scheduler. Both subscriptions are registered with unsubscribeOnDestroy. Failures in either
 * stream go to the error handler, with the method name as context.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching

import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import javax.inject.Inject

class CoachingPresenter @Inject constructor(
    private val metaProvider: DashboardMetaInteractor,
    private val viewModel: CoachingViewModel,
    private val coachingStatusBus: CoachingStatusBus,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val hasImpactOnAppearance = false

    init {
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // ignoreElement drops the emitted value, so only completion or error matter. Pages
        // published on the bus before this completes are not seen, because the bus subscription
        // starts only afterwards.
        metaProvider.waitForInitialization()
                .ignoreElement()
                .observeOn(schedulers.main)
                .subscribe(::listenPageUpdates,
                        { errorHandler.unexpected(it, "onPresenterCreated") })
                .unsubscribeOnDestroy()
    }

    private fun listenPageUpdates() {
        // Each page is reduced to its pageIndex. The view model, not the presenter, holds the
        // value for the view.
        coachingStatusBus.pageObservable
                .observeOn(schedulers.main)
                .subscribe({ viewModel.showPage(it.pageIndex) }, { errorHandler.unexpected(it, "listenPageUpdates()") })
                .unsubscribeOnDestroy()
    }

}
