/*
 * Loads one session of a catalog program and decides what its start button does.
 * retrieveProgramSession fetches the whole program on the io scheduler, keeps it in program, and
 * picks the requested session out of it. handleStartButtonClick reads that stored program, so the
 * button does nothing until a fetch has succeeded. Most constructor arguments go straight to
 * ProgramSessionPresenter; this class keeps only the program interactor, the user-state delegate
 * and the online-action delegate. The online-action delegate is set up in init and stopped in
 * onPresenterDestroy, so it lives as long as the presenter.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession

import com.torrodex.coach.domain.boundaries.ActivityHistoryProvider
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import com.torrodex.coach.domain.entities.coaching.program.Program
import com.torrodex.coach.domain.entities.coaching.program.ProgramSessionBundle
import com.torrodex.coach.domain.gateways.FileDownloader
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.ArticlesInteractor
import com.torrodex.coach.domain.interactors.CoachingProgramInteractor
import com.torrodex.coach.domain.user.LoginEventsPublisher
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.torrodex.coach.presentation.settings.help.DCZendeskController
import io.reactivex.Single
import javax.inject.Inject

/**
 * A session of a program seen from the catalog, fetched from the servers. Its button chooses the
 * program: a signed-in user who can still plan a program goes on to plan it.
 */
class RemoteProgramSessionPresenter @Inject constructor(
    private val coachingProgramInteractor: CoachingProgramInteractor,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val onlineActionDelegate: OnlineActionDelegate,
    loginEventsPublisher: LoginEventsPublisher,
    analytics: AnalyticsInteractor,
    zendeskController: DCZendeskController,
    coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
    coachingBundleProvider: CoachingBundleProvider,
    coachingBundleParameters: CoachingBundleParameters,
    schedulers: SchedulersWrapper,
    articlesProvider: ArticlesInteractor,
    articlesOpinionsRouter: ArticlesOpinionsRouter,
    activityDetailsRouter: ActivityDetailsRouter,
    mediaDownloader: FileDownloader,
    viewModel: ProgramSessionViewModel,
    historyFetcher: ActivityHistoryProvider,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager,
    chromaController: ChromaController
) : ProgramSessionPresenter(
    articlesOpinionsRouter,
    activityDetailsRouter,
    schedulers,
    articlesProvider,
    mediaDownloader,
    viewModel,
    chromaController,
    historyFetcher,
    zendeskController,
    analytics,
    coachingNavigationDelegate,
    coachingBundleProvider,
    coachingBundleParameters,
    tabRouterProvider,
    errorHandler,
    navigationManager,
    stateManager
) {

    /**
     * Null until the program is fetched; its frequency opens the planning screen.
     */
    private var program: Program? = null

    init {
        // Runs at construction, so the delegate already has its error handler and chroma
        // controller before any click can reach onlyWhenOnline.
        onlineActionDelegate.init(errorHandler, chromaController)
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        // Pairs with the init call and runs after the base class's own teardown.
        onlineActionDelegate.stop()
    }

    /**
     * doOnSuccess stores the program before map runs, so it is kept even when the session id is
     * absent. In that case map throws NoSuchElementException, which reaches the subscriber as the
     * Single's error. Example: program p1 fetched without session s9 fails with "no session s9 in
     * program p1".
     */
    override fun retrieveProgramSession(programId: String, sessionId: String): Single<ProgramSessionBundle> =
        coachingProgramInteractor.getProgram(programId)
            .doOnSuccess { program = it }
            .map { ProgramSessionBundle.of(it, sessionId) ?: throw NoSuchElementException("no session $sessionId in program $programId") }
            .subscribeOn(schedulers.io)

    /**
     * Guests are sent to the welcome page (only when online); a user at the programs limit sees the
     * limit dialog instead of the planning screen.
     */
    override fun handleStartButtonClick() {
        // Returns silently while no program is stored, such as a click before getProgram has
        // succeeded or after it failed. The local copy is non-null and is the one the callback
        // below captures.
        val program = program ?: return
        // Read from the current state on every click, so signing in after the screen opened takes
        // effect without a reload.
        if (!globalUserStateDelegate.currentState.isAuthorizedUser) {
            onlineActionDelegate.onlyWhenOnline { openWelcome() }
            return
        }
        // The limit check runs on io and its answer is handled on main, where navigation and the
        // view model are used. Errors go to errorHandler tagged with this method's name, and
        // unsubscribeOnDestroy ties the subscription to the presenter's lifetime.
        coachingProgramInteractor.canPlanMore()
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .subscribe({ canPlan ->
                if (canPlan) coachingFlowRouter.navigateTo(CoachingCatalogPages.ProgramPlan(program.frequency))
                else viewModel.showProgramLimitExceeded()
            }, { errorHandler.handle(it, "handleStartButtonClick()") })
            .unsubscribeOnDestroy()
    }

    /**
     * A catalog session starts no hardware, so nothing waits on these answers.
     */
    override fun onBluetoothRequestResult(ok: Boolean) = Unit

    override fun onLocationRequestResult(ok: Boolean) = Unit
}
