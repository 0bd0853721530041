/*
 * Feeds image events from the coaching interactor to the view model once the dashboard metadata
 * has initialized. Each event string becomes a Uri that the view model hands to the view. Every
 * outcome, image or error, marks the coaching page as IMAGE and shows the landscape button.
 * Subscriptions are tied to the presenter's destroy.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.image

import android.net.Uri
import com.torrodex.coach.domain.boundaries.DashboardCoachingInteractor
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.dashboard.main.events.DashboardToolbarMainBus
import com.torrodex.coach.articles.coaching8.CoachingPage
import com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingStatusBus
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import javax.inject.Inject

class CoachingImagePresenter @Inject constructor(
        private val metaProvider: DashboardMetaInteractor,
        private val viewModel: CoachingImageViewModel,
        private  val dashboardCoachingInteractor: DashboardCoachingInteractor,
        private  val coachingStatusBus: CoachingStatusBus,
        private val dashboardToolbarMainBus: DashboardToolbarMainBus,
        private val schedulers: SchedulersWrapper,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationManager,
        stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override var hasImpactOnAppearance = false

    init {
        // Runs before onPresenterCreated, so the handler is set up before either subscription can
        // report.
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        // Only completion matters, since ignoreElement drops the emitted value; if initialization
        // fails, image events are never listened to.
        metaProvider.waitForInitialization()
                .ignoreElement()
                .observeOn(schedulers.main)
                .subscribe({
                    listenMediaEvents()
                }, {
                    errorHandler.unexpected(it, "onPresenterCreated")
                })
                .unsubscribeOnDestroy()
    }

    fun onImageFetched(){
        coachingStatusBus.setPage(CoachingPage.IMAGE)
        dashboardToolbarMainBus.changeLandscapeButtonVisibility(true)
    }

    private fun listenMediaEvents(){
        dashboardCoachingInteractor.getImageEvents()
                .map { Uri.parse(it) }
                .observeOn(schedulers.main)
                .subscribe ({
                    viewModel.showImage(it)
                    onImageFetched()
                }, {
                    // An error ends the stream, so no further image events arrive after this and
                    // the error layout is shown instead.
                    viewModel.showMediaError()
                    onImageFetched()
                    errorHandler.handle(it, "listenMediaEvents()")
                })
                .unsubscribeOnDestroy()
    }
}
