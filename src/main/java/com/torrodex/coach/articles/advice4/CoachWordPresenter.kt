/*
 * Drives the after-session coach-word screen by writing state into the injected AdvicePresenter
 * rather than calling a view directly. onPresenterCreated reads the session status once to set the
 * greeting and coach, watches the current user to decide whether the next button is enabled, then
 * loads advices through reloadAdvices. Loaded AdviceModel lists become carousel items via
 * AdviceMapper, and every subscription is registered with addToDisposables. Click handlers route
 * to the advice router or dashboard navigation, and advice clicks also send an analytics event
 * when program and session data exist.
 */
package com.torrodex.coach.articles.advice4

import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.articles.advice.AdviceModel
import com.torrodex.coach.articles.advice3.AdviceRepository
import com.torrodex.coach.articles.advice6.AdviceRouter
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.carousel2.CarouselItemFactory
import com.torrodex.coach.articles.dashboard.DashboardNavigationDelegate
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.statusbar.StatusBarStyle
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.dashboard11.SessionStateHolder
import com.torrodex.coach.articles.sport.SportItemFactory
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.geonaute.geonaute.R
import javax.inject.Inject

class CoachWordPresenter @Inject constructor(
    private val l10n: TextFormatter,
    private val metaInteractor: SessionStateHolder,
    private val articlesOpinionsRouter: AdviceRouter,
    private val navigationDelegate: DashboardNavigationDelegate,
    private val articlesProvider: AdviceRepository,
    private val viewModel: AdvicePresenter,
    private val analyticsInteractor: ProfileListener,
    private val schedulers: SchedulersWrapper,
    private val userProfileEntry: UserProfileCache,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager,
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    override val titleResId: Int = R.string.Dashboard_Sync_Coach_Word_Title
    override val screenType: StatusBarStyle = StatusBarStyle.NONE

    override val isToolbarVisible: Boolean = true
    override val isDispatchEnabled: Boolean = true

    init {
        // Gives the error handler the shared AdvicePresenter and this presenter's logger before
        // any request can fail.
        errorHandler.initialize(viewModel, logger)
    }

    override fun navigateBack() = Unit

    fun openNavigation() {
        navigationDelegate.openActivityDetails()
    }

    fun openArticles() {
        articlesOpinionsRouter.openNavigationPage()
    }

    fun reloadAdvices() {
        // Without articles data or ids the method returns and leaves the carousel as it is.
        val opportunities = metaInteractor.getStatus().articlesData?.ids ?: return
        if (opportunities.isEmpty()) {
            // An empty id list hands over to triggerNext instead of loading anything.
            viewModel.triggerNext()
            return
        }
        // Idle is set before fetching; for two ids the fetched list of two models maps to Data
        // with two carousel items.
        viewModel.setCarousel(CarouselState.Idle)
        val disposable = articlesProvider.fetchAdvicesByIds(opportunities)
            .map(AdviceMapper)
            .observeOn(schedulers.main)
            .subscribe(
                viewModel::setCarousel
            ) { t ->
                viewModel.setCarousel(CarouselState.Hidden)
                errorHandler.handle(t, "observeIrregularAdvices") { errorReactions ->
                    errorReactions.setOnRetry { viewModel.setCarousel(CarouselState.Error()) }
                }
            }
        addToDisposables(disposable)
    }

    override fun onPresenterCreated() = with(metaInteractor.getStatus()) {
        super.onPresenterCreated()
        val message = trainingData?.afterSessionMessage
            ?: l10n.getText(R.string.Dashboard_Sync_Coach_Word_Text_Formatter, username)
        viewModel.setUsername(message.toString())
        val disposable = userProfileEntry.getCurrentUser()
            .map(GuestCheck)
            .subscribeOn(schedulers.async)
            .observeOn(schedulers.main)
            .subscribe({ isGuest ->
                viewModel.setNextEnabled(isGuest || metaInteractor.getSessionData()?.distantId != null)
            }) { t ->
                logger.error("Error while observing user", t)
                // If the user cannot be read, next is left enabled rather than blocked.
                viewModel.setNextEnabled(true)
            }
        addToDisposables(disposable)
        viewModel.setCoach(trainingData?.coach)
        // Loading runs last, after greeting, next-button state and coach are set.
        reloadAdvices()
    }

    fun onAdviceClicked(adviceUid: String) {
        // Navigation happens first, so missing program or session data only skips the analytics
        // event.
        articlesOpinionsRouter.openAdvice(adviceUid)
        with(metaInteractor.getStatus()) {
            val program = trainingData?.program ?: return
            val session = metaInteractor.getSessionData() ?: return
            // The session's rowId is passed as the sport id.
            val activity = SportItemFactory.fromSportId(session.rowId)
            analyticsInteractor.onProfileUpdated(
                AnalyticsEvents.Sessions.sessionOpenAdviceAfterSession(activity, program.programId, adviceUid)
            )
        }
    }

    private object GuestCheck : (DCUser) -> Boolean {
        override fun invoke(user: DCUser): Boolean {
            return user.isGuest()
        }
    }


    private object AdviceMapper : (List<AdviceModel>) -> CarouselState.Data {
        override fun invoke(advices: List<AdviceModel>): CarouselState.Data {
            return advices.map(CarouselItemFactory::fromAdvice)
                .run(CarouselState::Data)
        }
    }
}
