/*
 * Drives the detail screen of a locally stored program session. It loads the session's progress
 * and details, derives the header buttons from the program plan, marks the session done or undone,
 * and starts a workout once hardware, permissions and media allow. Rx chains from the repositories
 * feed two BehaviorSubjects, headerButtonsSubject and progressSubject, and observeHeaderButtons
 * passes both to viewModel.setButtons. Starting goes refreshContent → getSessionScore →
 * skipSessions, which may first ask through a dialog and then calls startSession or downloads
 * media; hardwareDelegate's onPrepared callback then binds and starts the foreground service.
 * Observers are wired in onPresenterCreated2, and the hardware and connectivity delegates are
 * released in onPresenterDestroy2.
 */
package com.torrodex.coach.articles.programsession

import com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionPresenter

import com.torrodex.coach.articles.sessionnavigation.SessionNavigator
import com.torrodex.coach.articles.advice3.AdviceRepository
import com.torrodex.coach.articles.advice6.AdviceRouter
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.articles.blepermission.BlePermissionPresenter
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.chromarouting.ChromaRouter
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType
import com.torrodex.coach.articles.coaching2.CoachingStep
import com.torrodex.coach.articles.collapsing.SensorGate
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.articles.contract.ActivityFilter2
import com.torrodex.coach.articles.contracts.ActivityListSource
import com.torrodex.coach.articles.contracts.WorkoutTracker
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import com.torrodex.coach.articles.dialog2.ErrorHandler
import com.torrodex.coach.articles.hardware.HardwarePresentationDelegate
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.interactors.ProgramRepository
import com.torrodex.coach.articles.interactors.SessionDataLoader
import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.articles.lifecycle5.AppLifecycleEvent
import com.torrodex.coach.articles.location5.LocationChecker
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent
import com.torrodex.coach.domain.entities.media.SessionMediaState
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.dm.OrientationPreferenceSource
import com.torrodex.coach.articles.foreground2.SessionPresenterType
import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.programplan.SessionStatus
import com.torrodex.coach.articles.programplan3.ProgramPlanApi
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.orientation3.OrientationLock
import com.torrodex.coach.articles.program.ProgramSession
import com.torrodex.coach.articles.sessionmodels.ProgramSessionDetails
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.storage3.ActivityRecorder
import com.torrodex.coach.articles.tab.TabRouterSource
import io.reactivex.disposables.Disposable
import com.torrodex.coach.articles.viewitems.ButtonsItem
import com.torrodex.coach.articles.support.h
import com.torrodex.coach.articles.zendesk.TicketNavigator
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.torrodex.coach.presentation.main.coaching.ProgramSessionIdsBundle
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.torrodex.coach.presentation.model.pages.RouterPages

import java.util.NoSuchElementException

import org.joda.time.LocalDate

class LocalProgramSessionPresenter(
        private val localProgramInteractor: ProgramRepository,
        private val programPlanInteractor: ProgramPlanApi,
        private val sessionLoader: ActivityRecorder,
        private val hardwareDelegate: HardwarePresentationDelegate,
        private val sessionDataInteractor: SessionDataLoader,
        private val onlineActionDelegate: DelayedRetryController,
        private val analytics: ProfileListener,
        private val screenOrientationStateInteractor: OrientationPreferenceSource,
        private val serviceController: WorkoutTracker,
        programSessionIdsBundle: ProgramSessionIdsBundle,
        zendeskController: TicketNavigator,
        chromaRouter: ChromaRouter,
        coachingNavigationDelegate: CatalogNavigator,
        bluetoothDelegate: BlePermissionPresenter,
        locationDelegate: LocationChecker,
        tabRouterProvider: TabRouterSource,
        articlesOpinionsRouter: AdviceRouter,
        activityDetailsRouter: SessionNavigator,
        schedulers: SchedulersWrapper,
        articlesProvider: AdviceRepository,
        mediaDownloader: ActivityFilter2,
        viewModel: ProgramSessionPresenter,
        historyFetcher: ActivityListSource,
        errorHandler: ErrorHandler,
        navigationManager: NavigationHub,
        stateManager: ActivityStateManager,
        chromaController: ChromaController
) : SessionArticlesPresenter(
        programSessionIdsBundle,
        articlesOpinionsRouter,
        activityDetailsRouter,
        schedulers,
        articlesProvider,
        mediaDownloader,
        viewModel,
        chromaController,
        historyFetcher,
        zendeskController,
        chromaRouter,
        coachingNavigationDelegate,
        tabRouterProvider,
        errorHandler,
        navigationManager,
        stateManager
) {
    // Set once the user confirms the skip-sessions dialog, so the next skipSessions call goes
    // straight to starting; nothing in this presenter resets it.
    private var skipDialogShown = false
    // Holds the in-flight mark-done or mark-undone subscription. onContentReady ignores taps while
    // it is non-null; the error branch and the lambdas in markSessionDone and markSessionUndone
    // set it back to null.
    private var markSessionDisposable: Disposable? = null
    // Chosen in startSession from the orientation config and passed to the dashboard when the
    // foreground service reports this presenter; stays PORTRAIT_ONLY until a start gets that far.
    var orientation: OrientationLock = OrientationLock.PORTRAIT_ONLY
    // Busy flag for the mark-done flow; starts as false so a progress value exists before any
    // request is made.
    private val progressSubject = BehaviorSubject.createDefault(false)
    // Latest header buttons state, fed by onSessionReady and markSessionUndone; unlike
    // progressSubject it has no initial value.
    private val headerButtonsSubject = BehaviorSubject.create<ButtonsItem>()
    // Builds the SensorGate on first use, from onViewModelAttached2 or goBack, handing it this
    // presenter, both permission delegates, a callback that prepares the hardware and an empty
    // second callback.
    private val presenterLazy = lazy { SensorGate(this, bluetoothDelegate, locationDelegate, { hardwareDelegate.prepare() }, {}) }

    // Wires the permission delegates and the hardware callbacks at construction, before any
    // lifecycle hook runs.
    init {
        bluetoothDelegate.bindBluetooth(disposables, errorHandler, viewModel)
        locationDelegate.bindLocation(disposables, errorHandler, viewModel)
        hardwareDelegate.apply {
            setOnPrepared { sport ->
                logger.info("prepared: $sport")
                // Binds and then starts the foreground service under this presenter's type name,
                // the same name observeForegroundService matches against; the indoor flag comes
                // from the prepared sport.
                serviceController.bindService(SessionPresenterType.LOCAL_PROGRAM_SESSION_PRESENTER.name, sport.isIndoor())
                serviceController.startService(SessionPresenterType.LOCAL_PROGRAM_SESSION_PRESENTER.name, sport.isIndoor())
            }
            setOnBleRequested {
                logger.debug("bluetooth request")
                // Asks to enable Bluetooth; if that fails, it requests the permission and, only
                // when granted, tries enabling once more. Success in either attempt calls
                // setRefreshing(true), which marks availability and rechecks hardware.
                bluetoothDelegate.requestEnable({ setRefreshing(true) }, {
                    bluetoothDelegate.requestPermission {
                        if (it.isGranted) bluetoothDelegate.requestEnable({ setRefreshing(true) }, { setRefreshing(false) })
                    }
                })
            }
            setOnAborted { logger.info("aborted") }
        }
    }

    // Subscribes the header, hardware and foreground-service observers and attaches the
    // online-action delegate; onPresenterDestroy2 detaches it again.
    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        observeHeaderButtons()
        observeHardwarePermissions()
        observeForegroundService()
        onlineActionDelegate.attach(errorHandler, chromaController)
    }

    override fun onViewModelAttached2() {
        super.onViewModelAttached2()
        // First access here creates the SensorGate through presenterLazy.
        progressPresenter.observe()
    }

    override fun onPresenterDestroy2() {
        super.onPresenterDestroy2()
        hardwareDelegate.release()
        onlineActionDelegate.detach()
    }

    // Marks the session done or undone once online. Analytics are tracked on every call, including
    // one the guard below drops because a request is already running.
    override fun onContentReady() {
        onlineActionDelegate.runWhenOnline {
            activeSession?.let {
                analytics.track(
                        AnalyticsEvents.SessionDetailEvents.markAsDoneCta(
                                it.name,
                                it.programModelId,
                                it.title
                        )
                )
            }

            // Drops repeat taps while a mark request is pending.
            if (markSessionDisposable != null) return@runWhenOnline
            // shouldMarkAsDone picks the direction: true completes the session and leaves for the
            // dashboard, false reopens it and refreshes the header buttons. Progress is shown at
            // subscribe time.
            markSessionDisposable = localProgramInteractor.shouldMarkAsDone(programId, sessionId)
                    .doOnSubscribe { progressSubject.onNext(true) }
                    .subscribe({
                        when (it) {
                            true -> markSessionDone()
                            false -> markSessionUndone()
                        }
                    }, {
                        // On failure, progress is hidden and the guard cleared so the user can try
                        // again.
                        progressSubject.onNext(false)
                        markSessionDisposable = null
                        errorHandler.handle(it, "handleMarkSession()")
                    })
                    .let { addToDisposables(it) }
        }
    }

    override fun onContentHidden() {
        navigator.navigateTo(CoachingCatalogPages.SessionOverview(sessionIdsBundle.programId, sessionIdsBundle.sessionId))
    }

    override fun refreshContent() {
        // A null disposable passes, since null == false is false; only a media load that is still
        // running blocks the start.
        if (mediaLoadDisposable?.isDisposed == false) {
            logger.warn("[PLANIFICATION] start button clicked while mediaLoadDisposable is not disposed")
            return
        }

        // The score is used as the number of sessions to skip, and skipSessions may ask for
        // confirmation before starting.
        localProgramInteractor.getSessionScore(programId, sessionId)
                .subscribe({
                    skipSessions(it)
                }, {
                    errorHandler.handle(it, "handleStartButtonClick")
                })
                .run { addToDisposables(this) }
    }

    // Serves as the Bluetooth-enable callback: true sets availability to AVAILABLE before the
    // recheck, while false only rechecks. The tag names the request for hardwareDelegate.
    override fun setRefreshing(enabled: Boolean) {
        if (enabled) {
            viewModel.setAvailability(Availability.AVAILABLE)
        }
        hardwareDelegate.recheckHardware(
                LocalProgramSessionPresenter::class.java.simpleName + "#onBluetoothRequestResult"
        )
    }

    // The granted flag is ignored; every location result triggers a hardware recheck tagged for
    // location.
    override fun setProgressVisible(granted: Boolean) {
        hardwareDelegate.recheckHardware(
                LocalProgramSessionPresenter::class.java.simpleName + "#onLocationRequestResult"
        )
    }

    // Hands back navigation to the SensorGate, creating it if it does not exist yet.
    override fun goBack() = progressPresenter.proceed()

    // Pushes whether the session's progress is DONE to the view model, then loads the details for
    // the same ids; an error in either step fails the Single.
    override fun loadSessionData(programId: String, sessionId: String): Single<ProgramSessionDetails> =
            localProgramInteractor
                    .getSessionProgress(programId, sessionId)
                    .x { viewModel.setSessionDone(it == SessionStatus.DONE) }
                    .flatMap { localProgramInteractor.getSessionDetails(programId, sessionId) }

    // runUnlessBlocked gates the exit; when it runs, the hardware delegate is cancelled before
    // navigating away.
    override fun onCloseClicked() {
        runUnlessBlocked {
            hardwareDelegate.cancel()
            navigator.exit()
        }
    }

    override fun onSessionLoaded(session: ProgramSession) {
        syncSessionMediaState(session)
    }

    // Recomputes the header buttons from the program plan. A NoSuchElementException is only logged
    // as a warning; other errors go to the error handler.
    override fun onSessionReady() {
        retrieveButtonsState()
                .observeOn(schedulers.main)
                .subscribe({
                    headerButtonsSubject.onNext(it)
                }, {
                    when (it) {
                        is NoSuchElementException -> logger.warn("CoachingBundleProvider was reset, but presenter still using it")
                        else -> errorHandler.handle(it, "updateHeaderButtons()")
                    }
                })
                .let { addToDisposables(it) }
    }

    private val progressPresenter: SensorGate by presenterLazy

    // Completes the session, reloads its data, then on the main thread stops the plan and opens
    // the dashboard with that data. The lambdas passed to s hide progress and clear
    // markSessionDisposable, the one passed to x refreshes the programs, and the final
    // subscription replaces markSessionDisposable.
    private fun markSessionDone() {
        localProgramInteractor.completeSession(programId, sessionId, true)
                .flatMap { _ -> sessionDataInteractor.getSessionData(programId, sessionId) }
                .s { progressSubject.onNext(false) }
                .s { markSessionDisposable = null }
                .x { localProgramInteractor.refreshPrograms() }
                .observeOn(schedulers.main)
                .subscribe({
                    // Missing program fields fall back to an empty identifier and -1 for the
                    // progress index.
                    stopProgram(
                            programId,
                            it.program?.summary?.identifier ?: "",
                            it.program?.progress?.index ?: -1
                    )
                    mainRouter.navigateTo(RouterPages.DashboardPage(it))
                }, { errorHandler.handle(it, "confirmStatusChange()") })
                .let { markSessionDisposable = addToDisposables(it) }
    }

    // Reopens the session and refreshes the header buttons from the updated plan, using the same
    // progress, guard and refresh lambdas as markSessionDone.
    private fun markSessionUndone() {
        localProgramInteractor.completeSession(programId, sessionId, false)
                .flatMap { _ -> retrieveButtonsState() }
                .s { progressSubject.onNext(false) }
                .s { markSessionDisposable = null }
                .x { localProgramInteractor.refreshPrograms() }
                .observeOn(schedulers.main)
                .subscribe({ headerButtonsSubject.onNext(it) }, { errorHandler.handle(it, "confirmStatusChange()") })
                .let { markSessionDisposable = addToDisposables(it) }
    }

    private fun observeForegroundService() {
        serviceController.serviceEvents()
                .observeOn(schedulers.main)
                .subscribe(
                        {
                            // Only a ForegroundEvent naming this presenter type leaves for the
                            // dashboard, carrying the orientation chosen in startSession.
                            if (it is AppLifecycleEvent.ForegroundEvent && listOf(SessionPresenterType.LOCAL_PROGRAM_SESSION_PRESENTER.name).contains(it.who))
                                mainRouter.navigateTo(RouterPages.DashboardPage(orientation = orientation))
                        },
                        { errorHandler.reportUnexpected(it, "listenToForegroundServiceEvents") })
                .let { addToDisposables(it) }
    }

    private fun observeHardwarePermissions() {
        // The monitoring subscription is added to the disposables so it ends with the presenter.
        addToDisposables(hardwareDelegate.startMonitoring())

        hardwareDelegate.availabilityUpdates()
                .observeOn(schedulers.main)
                .subscribe(
                        { viewModel.setAvailability(it.value) },
                        { errorHandler.reportUnexpected(it, "observePermissionWarnings()") }
                )
                .let { addToDisposables(it) }
    }

    private fun observeHeaderButtons() {
        // The subscriber receives the buttons state and the progress flag as a pair and hands both
        // to setButtons together.
        headerButtonsSubject.h(progressSubject)
                .observeOn(schedulers.main)
                .subscribe(
                        { (state, progress) -> viewModel.setButtons(state, progress) },
                        { errorHandler.reportUnexpected(it, "observeHeaderButtonsState") })
                .run { addToDisposables(this) }
    }

    // Receives the progress index from markSessionDone, which is -1 when missing. A successful
    // result is ignored; only errors are handled.
    private fun stopProgram(programId: String, sessionId: String, skipOrResumeCount: Int) {
        programPlanInteractor.stopPlan(programId, sessionId, skipOrResumeCount, true)
                .subscribe({}, { errorHandler.handle(it, "stopProgram()") })
                .let { addToDisposables(it) }
    }

    private fun showSkipSessionsDialog(sessionsToSkipCount: Int) {
        // Only a confirmed result (true) continues; dismissing the dialog leaves the session
        // unstarted.
        navigator.navigateForResult(CommonDialogScreen(DialogType.SkipSessions(sessionsToSkipCount))) {
            if (it) handleSessionsToSkip(sessionsToSkipCount)
        }
    }

    private fun handleSessionsToSkip(sessionsToSkipCount: Int) {
        // Setting the flag before retrying makes skipSessions bypass the dialog. Example: count 3
        // → dialog → confirm → skipSessions(3) now starts the session or downloads its media.
        skipDialogShown = true
        skipSessions(sessionsToSkipCount)
    }

    private fun retrieveButtonsState(): Single<ButtonsItem> = localProgramInteractor
            .getProgramStatus(programId)
            .map { computeButtonsState(sessionId, it) }

    private fun computeButtonsState(sessionModelId: String, plan: ProgramPlan): ButtonsItem {
        // indexOfFirst gives -1 when no entry has this sessionModelId; the lookup then fails, and
        // the error reaches the caller's error callback.
        val entry = plan.sessions[plan.sessions.indexOfFirst { it.sessionModelId == sessionModelId }]
        // A plan state of 7 forces the second button flag to false for sessions that are not done.
        val isMondayEdited = plan.state == 7
        // A DONE session gives (true, false). Otherwise the first flag is false, and the second is
        // true only when the state isn't 7 and j, called on today's date with the entry date,
        // returns false.
        return when (entry.status) {
            SessionStatus.DONE -> ButtonsItem(true, false)
            else -> ButtonsItem(false, !(isMondayEdited || LocalDate.now().j(entry.date)))
        }
    }

    // Ignored while the hardware delegate reports a start in progress. Otherwise it loads the
    // program, prepares the session and sets the orientation before launching on the main thread.
    fun startSession(session: ProgramSession) {
        if (hardwareDelegate.isStartInProgress()) return
        // Whether any step holds an image or video is passed to the orientation config lookup.
        val sessionHasImageOrVideo = session.steps.any { it.hasImageOrVideo() }

        localProgramInteractor.getProgram(session.programModelId)
                .flatMapCompletable { sessionLoader.loadSession(it, session) }
                .andThen(
                        screenOrientationStateInteractor.getOrientationConfig(session.activityType, sessionHasImageOrVideo)
                                .map { config ->
                                    orientation = if (config.supportsLandscape && config.prefersLandscape) OrientationLock.LANDSCAPE_ONLY else OrientationLock.PORTRAIT_ONLY
                                }
                                .doOnError { logger.error("failed with", it) }
                )
                .observeOn(schedulers.main)
                .subscribe({
                    // The launch runs only after loading and the orientation lookup both succeed;
                    // any error is reported instead.
                    hardwareDelegate.launchSession(this@LocalProgramSessionPresenter::class.java.simpleName, session.activityType)
                }, {
                    errorHandler.reportUnexpected(it, "startSession")
                })
                .let { addToDisposables(it) }
    }

    // True when any event in the step is an image or a video.
    private fun CoachingStep.hasImageOrVideo() = events.any {
        it.type == CoachingEventType.IMAGE || it.type == CoachingEventType.VIDEO
    }

    private fun syncSessionMediaState(session: ProgramSession) {
        // Order matters: media that is already loaded gives LOADED even though hasMedia is also
        // true, and NOT_LOADED applies only when media exists but isn't loaded.
        val mediaLoadingState = when {
            mediaDownloader.isMediaLoaded(session) -> SessionMediaState.LOADED
            mediaDownloader.hasMedia(session) -> SessionMediaState.NOT_LOADED
            else -> SessionMediaState.HAS_NO_MEDIA
        }

        // The reported state starts with progress 0.
        viewModel.setMediaLoadingState(SessionMediaLoadingEvent(mediaLoadingState, 0))
    }

    // Media is either already loaded or the session has none to load.
    private fun ProgramSession.isReadyToStart() =
            mediaDownloader.isMediaLoaded(this) or !mediaDownloader.hasMedia(this)

    // A positive count with no prior confirmation opens the dialog. Otherwise the active session
    // starts if it is ready, or its media is downloaded first, and a null activeSession does
    // nothing. Example: count 0 → straight to the start path.
    private fun skipSessions(sessionsToSkipCount: Int) {
        if (sessionsToSkipCount > 0 && !skipDialogShown) showSkipSessionsDialog(sessionsToSkipCount)
        else activeSession?.let {
            when {
                it.isReadyToStart() -> startSession(it)
                else -> downloadSessionMedia(it)
            }
        }
    }
}
