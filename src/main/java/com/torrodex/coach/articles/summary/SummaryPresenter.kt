/*
 * Loads one activity by id when the presenter is created and hands its summary to
 * SummaryViewModel, which forwards it to the attached view. The result is moved to the main
 * scheduler before submitSummary runs. Failures go to the error handler instead, tagged
 * "fetchActivity".
 */
package com.torrodex.coach.articles.summary

import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

class SummaryPresenter constructor(
    private val activityId: String,
    private val viewModel: SummaryViewModel,
    private val singleActivityProvider: ActivityRepository,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    init {
        // Wires the error handler to this view model and logger at construction, before
        // onPresenterCreated2 can route a fetch failure to it.
        errorHandler.initialize(viewModel, logger)
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        singleActivityProvider.fetchActivity(activityId)
            .observeOn(schedulers.main)
            .subscribe(
                { viewModel.submitSummary(it.summary) },
                { error -> errorHandler.handle(error, "fetchActivity") }
            )
            .subscribeOnDestroy()
    }

    private var finished = false

    override fun isDispatchEnabled() = finished
}
