/*
 * Waits until the session stream completes and only then subscribes to image URLs. Each URL is
 * parsed into a Uri and pushed to the view model on the main scheduler, and a failure pushes an
 * error instead. Both outcomes announce the image page and turn the toolbar on. Every subscription
 * is tied to presenter destruction through subscribeOnDestroy.
 */
package com.torrodex.coach.articles.coachingimage

import android.net.Uri
import com.torrodex.coach.articles.alerts.LandscapeButtonVisibility
import com.torrodex.coach.articles.coaching8.CoachingPage
import com.torrodex.coach.articles.coaching8.CoachingStatusBus
import com.torrodex.coach.domain.boundaries.DashboardCoachingInteractor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.dashboard11.SessionStateHolder
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

internal class CoachingImagePresenter(
    private val metaInteractor: SessionStateHolder,
    private val viewModel: CoachingImageViewModel,
    private val dashboardCoachingInteractor: DashboardCoachingInteractor,
    private val coachingStatusBus: CoachingStatusBus,
    private val dashboardToolbarMainBus: LandscapeButtonVisibility,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    init {
        // Runs before onPresenterCreated, so the handler is ready before any subscription reports
        // to it.
        errorHandler.initialize(viewModel, logger)
    }

    private var loaded = false

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // ignoreElements keeps only completion, so an error here means image URLs are never
        // observed.
        metaInteractor.observeSessions()
                .ignoreElements()
                .observeOn(schedulers.main)
                .subscribe({ listenMediaEvents() }, { errorHandler.reportUnexpected(it, "onPresenterCreated") })
                .subscribeOnDestroy()
    }

    private fun listenMediaEvents() {
        dashboardCoachingInteractor.observeImageUrls()
                .map { Uri.parse(it) }
                .observeOn(schedulers.main)
                .subscribe({
                    viewModel.pushImageUrl(it)
                    onImageDisplayed()
                }, {
                    // Rx ends the stream after this error, so later URLs are not received.
                    viewModel.pushMediaError()
                    onImageDisplayed()
                    errorHandler.handle(it, "listenMediaEvents()")
                })
                .subscribeOnDestroy()
    }

    override fun isDispatchEnabled(): Boolean = loaded

    /**
     * Public so the fragment can call it from its error path.
     */
    fun onImageDisplayed() {
        coachingStatusBus.emitPage(CoachingPage.IMAGE)
        dashboardToolbarMainBus.emitVisibility(true)
    }

}
