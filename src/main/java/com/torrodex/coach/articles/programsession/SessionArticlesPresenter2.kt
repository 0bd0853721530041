/*
 * Shows one session of a coaching program on top of SessionArticlesPresenter, adding
 * program-specific loading and start-button handling. In the constructor the delayed-retry
 * controller gets the error handler and chroma controller. When the presenter is created it also
 * starts watching login events, and every login pops the navigator back to its root; when it is
 * destroyed it disposes that controller. Pressing start sends a guest towards authentication
 * through onlyWhenOnline2. A logged-in user goes through a plan-capacity check, then either
 * reaches planning with the program's frequency or sees a plan-limit dialog. Session data is read
 * from the program and wrapped in a SessionSlot with a one-based position.
 */
package com.torrodex.coach.articles.programsession

import com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionPresenter

import com.torrodex.coach.articles.advice3.AdviceRepository
import com.torrodex.coach.articles.advice6.AdviceRouter
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.auth.LoginEventsPublisher
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.articles.contract.ActivityFilter2
import com.torrodex.coach.articles.contracts.ActivityListSource
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import com.torrodex.coach.articles.features.Badge
import com.torrodex.coach.articles.interactors.CoachingProgramSource
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.articles.program.ProgramSession
import com.torrodex.coach.articles.program.SessionSlot
import io.reactivex.Single
import com.torrodex.coach.articles.sessionnavigation.SessionNavigator
import io.reactivex.disposables.Disposable
import com.torrodex.coach.articles.routing.ChromaRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.zendesk.TicketNavigator
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.torrodex.coach.presentation.main.coaching.ProgramSessionIdsBundle
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages

class SessionArticlesPresenter2(
    private val coachingProgramInteractor: CoachingProgramSource,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val onlineActionDelegate: DelayedRetryController,
    private val loginEventsPublisher: LoginEventsPublisher,

    programSessionIdsBundle: ProgramSessionIdsBundle,
    zendeskController: TicketNavigator,
    chromaRouter: ChromaRouter,
    coachingNavigationDelegate: CatalogNavigator,
    schedulers: SchedulersWrapper,
    articlesProvider: AdviceRepository,
    articlesOpinionsRouter: AdviceRouter,
    activityDetailsRouter: SessionNavigator,
    mediaDownloader: ActivityFilter2,
    viewModel: ProgramSessionPresenter,
    historyFetcher: ActivityListSource,
    tabRouterProvider: TabRouterSource,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager,
    chromaController: ChromaController
) : SessionArticlesPresenter(
    programSessionIdsBundle = programSessionIdsBundle,
    articlesOpinionsRouter = articlesOpinionsRouter,
    activityDetailsRouter = activityDetailsRouter,
    schedulers = schedulers,
    articlesProvider = articlesProvider,
    mediaDownloader = mediaDownloader,
    viewModel = viewModel,
    chromaController = chromaController,
    historyFetcher = historyFetcher,
    zendeskController = zendeskController,
    chromaRouter = chromaRouter,
    coachingNavigationDelegate = coachingNavigationDelegate,
    tabRouterProvider = tabRouterProvider,
    errorHandler = errorHandler,
    navigationManager = navigationManager,
    stateManager = stateManager
) {
    // Keeps start requests from overlapping: it holds the running request, and a callback in that
    // request's chain sets it back to null so later taps work again.
    private var startButtonSubscription: Disposable? = null

    init {
        // Done in the constructor so the delegate already has its handlers before
        // handleStartButton or onPresenterDestroy2 can reach it.
        onlineActionDelegate.init(errorHandler, chromaController)
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()

        subscribeUserChanges()
    }

    override fun onPresenterDestroy2() {
        super.onPresenterDestroy2()
        // Pairs with the init call in the constructor; the retry controller lives exactly as long
        // as the presenter.
        onlineActionDelegate.dispose()
    }

    private fun loadFrequency(): Single<Int> {
        // programId is the inherited property, so this always reads the frequency of the program
        // this screen shows.
        return coachingProgramInteractor.getProgram2(programId)
            .L { program -> program.frequency }
    }

    private fun showConfirmDialog() {
        // The callback receives the user's choice: only a confirmation leads to the active plans
        // page, and declining leaves the screen as it is.
        navigator3.showDialog(CommonDialogScreen(DialogType.PlanLimitReached)) { confirmed ->
            if (confirmed) {
                openCatalogPages()
            }
        }
    }

    private fun openCatalogPages() {
        navigator3.navigateTo(CoachingCatalogPages.ActivePlans)
    }

    override fun handleStartButton() {
        // A start request is still running
        if (startButtonSubscription != null) {
            return
        }

        // Guests return here, so they never reach the plan-capacity check or the frequency load.
        if (!globalUserStateDelegate.userState.isLoggedIn()) {
            onlineActionDelegate.onlyWhenOnline2(
                onConnected = { navigateToAuthenticationWelcome() }
            )

            return
        }

        // The program is fetched for its frequency only when another plan fits. Otherwise the pair
        // is (false, 0), and that 0 is never read because the false branch opens the dialog.
        val subscription = coachingProgramInteractor.canPlanMore2()
            .C { canPlanMore ->
                if (canPlanMore) {
                    loadFrequency().L { true to it }
                } else {
                    Single.just(false to 0)
                }
            }
            .observeOn(schedulers.main)
            .s { startButtonSubscription = null }
            .Z(
                { (hasSlot, frequency) ->
                    when {
                        // For example, a program with frequency 3 opens ProgramPlanning(programId,
                        // 3).
                        hasSlot -> navigator3.navigateTo(
                            CoachingCatalogPages.ProgramPlanning(programId, frequency)
                        )
                        // Together with the branch above, this covers both values of hasSlot, so
                        // every result either navigates or shows the dialog.
                        !hasSlot -> showConfirmDialog()
                    }
                },
                { error -> errorHandler.handle(error, "handleStartButton() canPlanMore + getFrequency()") }
            )
        // Stores what addToDisposables returns, which is the reference the guard at the top of
        // this method checks.
        startButtonSubscription = addToDisposables(subscription)
    }

    // Built once, on first use, so getFeatures hands back the same two-badge set on every call.
    private val defaultActions by lazy {
        setOf(
            Badge.SHARE,
            Badge.SESSION_ACTIONS
        )
    }

    override fun getFeatures(): Set<Badge> {
        return defaultActions
    }

    private fun subscribeUserChanges() {
        // Every login event, not only the first, pops to the root. Errors are reported as
        // unexpected and are not shown as a user-facing error.
        val subscription = loginEventsPublisher
            .observeLogins()
            .observeOn(schedulers.main)
            .e1(
                { this.navigator3.popToRoot() },
                { error -> errorHandler.reportUnexpected(error, "subscribeUserChanges") }
            )
        addToDisposables(subscription)
    }

    // Intentionally empty, so base-class refresh requests have no visible effect on this screen.
    override fun setRefreshing(refreshing: Boolean) = Unit

    // Also empty, so no progress indicator is shown from the base class.
    override fun setProgressVisible(visible: Boolean) = Unit

    // Position is zero-based and sessionNumber is one-based: a session at index 2 of a program
    // with 5 sessions gives sessionNumber 3 and sessionTotal 5. An unknown sessionId throws
    // IllegalArgumentException inside this lambda.
    override fun loadSessionData(programId: String, sessionId: String): Single<SessionSlot> {
        return coachingProgramInteractor.getProgram2(programId)
            .L { program ->
                val (session, position) = program.findSessionWithIndex(sessionId)
                SessionSlot(
                    sessionNumber = position + 1,
                    sessionTotal = program.sessions.size,
                    session = session,
                    coach = program.coach
                )
            }
    }

    companion object {
        // Returns the session with the given id and its position, position is -1 when absent
        private fun Program.findSessionWithIndex(sessionId: String): Pair<ProgramSession, Int> {
            // Sessions are matched by sessionModelId; both lookups use the same predicate, so the
            // session and index agree.
            val session = sessions.firstOrNull { it.sessionModelId == sessionId }
            val index = sessions.indexOfFirst { it.sessionModelId == sessionId }

            // Because a missing session throws here, the -1 index can never reach SessionSlot.
            if (session == null) {
                throw IllegalArgumentException("can't find program session. programId = ${modelId} sessionId = $sessionId")
            }

            return session to index
        }
    }
}
