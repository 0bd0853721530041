/*
 * Drives the program session screen for the program the user follows, on top of
 * ProgramSessionPresenter, which receives most of the constructor's dependencies.
 * retrieveProgramSession loads the program and keeps it in program. The start and mark methods
 * return early until both program and the inherited session are set. Starting runs through the
 * media download, the hardware rationale, the skipped-sessions check with confirmSkip, storing the
 * activity through sessionLoader, and then sport selection in hardwareDelegate, whose onPrepared
 * callback opens the dashboard. Marking goes through onlineActionDelegate and sessionUpdater, then
 * rereads the plan to rebuild the header buttons.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession

import com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader
import com.torrodex.coach.domain.activity.processing.coaching.loader.StoredCoachedActivity
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.boundaries.ActivityHistoryProvider
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import com.torrodex.coach.domain.entities.ActivityType
import com.torrodex.coach.domain.entities.coaching.program.Program
import com.torrodex.coach.domain.entities.coaching.program.ProgramSession
import com.torrodex.coach.domain.entities.coaching.program.ProgramSessionBundle
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent
import com.torrodex.coach.domain.entities.media.SessionMediaState
import com.torrodex.coach.domain.gateways.FileDownloader
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.ArticlesInteractor
import com.torrodex.coach.domain.interactors.LocalProgramInteractor
import com.torrodex.coach.domain.interactors.LocalProgramSessionBundleInteractor
import com.torrodex.coach.domain.interactors.ProgramPlanInteractor
import com.torrodex.coach.domain.interactors.ScreenOrientationStateInteractor
import com.torrodex.coach.domain.planification.ProgramPlanSessionUpdater
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.hardware.HardwarePresentationDelegate
import com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.ButtonsItem
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import com.torrodex.coach.presentation.settings.help.DCZendeskController
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.LocalDate
import javax.inject.Inject

/**
 * The session of the program under way, read from the device: it starts on the dashboard (after
 * its media are downloaded and the sessions it skips are confirmed), is marked done or undone, and
 * can be replanned.
 */
class LocalProgramSessionPresenter @Inject constructor(
    private val localProgramInteractor: LocalProgramInteractor,
    private val programPlanInteractor: ProgramPlanInteractor,
    private val sessionLoader: CoachedActivityLoader,
    private val hardwareDelegate: HardwarePresentationDelegate,
    private val sessionBundleInteractor: LocalProgramSessionBundleInteractor,
    private val onlineActionDelegate: OnlineActionDelegate,
    private val analyticsInteractor: AnalyticsInteractor,
    private val screenOrientationStateInteractor: ScreenOrientationStateInteractor,
    zendeskController: DCZendeskController,
    coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
    bluetoothDelegate: BluetoothPresenterDelegate,
    locationDelegate: LocationPresenterDelegate,
    coachingBundleProvider: CoachingBundleProvider,
    coachingBundleParameters: CoachingBundleParameters,
    tabRouterProvider: TabHostRouterProvider,
    articlesOpinionsRouter: ArticlesOpinionsRouter,
    activityDetailsRouter: ActivityDetailsRouter,
    schedulers: SchedulersWrapper,
    articlesProvider: ArticlesInteractor,
    mediaDownloader: FileDownloader,
    viewModel: ProgramSessionViewModel,
    historyFetcher: ActivityHistoryProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager,
    chromaController: ChromaController,
    private val sessionUpdater: ProgramPlanSessionUpdater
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
    analyticsInteractor,
    coachingNavigationDelegate,
    coachingBundleProvider,
    coachingBundleParameters,
    tabRouterProvider,
    errorHandler,
    navigationManager,
    stateManager
) {

    // Set by retrieveProgramSession on success. Until then handleStartButtonClick and
    // handleMarkSession return without doing anything.
    private var program: Program? = null

    /**
     * Set once the user confirms skipping the earlier sessions, so the next start does not ask
     * again.
     */
    private var skipConfirmed = false

    // The delegates are wired at construction with the shared subscriptions, error handler and
    // view model, before any screen event can reach them.
    init {
        onlineActionDelegate.init(errorHandler, chromaController)
        bluetoothDelegate.init(subscriptions, errorHandler, viewModel)
        locationDelegate.init(subscriptions, errorHandler, viewModel)
        // Once the hardware is ready for the sport, the session runs on the dashboard.
        hardwareDelegate.onPrepared = { sport ->
            log.info("prepared: $sport")
            globalRouter.navigateTo(GlobalRouterPages.Dashboard())
        }
        // The sensor check's callback always reports true. onBluetoothRequestResult resumes
        // hardware selection whatever the flag.
        hardwareDelegate.onBluetoothRequest = {
            // Sport selection resumes only when the sensor check calls back.
            bluetoothDelegate.checkBluetoothSensor { onBluetoothRequestResult(true) }
        }
        // Aborting only logs; no screen change or state reset happens here.
        hardwareDelegate.onAborted = { log.info("aborted") }
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Both hardware subscriptions are disposed when the presenter is destroyed.
        hardwareDelegate.runWarningWatcher().unsubscribeOnDestroy()
        // Each warning is delivered on the main thread. Only warnings with a non-null value reach
        // the view, and a stream error goes to errorHandler.unexpected.
        hardwareDelegate.observePermissionWarnings()
            .observeOn(schedulers.main)
            .subscribe({ warning -> warning.value?.let(viewModel::showHardwareWarning) },
                { errorHandler.unexpected(it, "observePermissionWarnings()") })
            .unsubscribeOnDestroy()
    }

    // The base teardown runs first; then the hardware and online delegates are released.
    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        hardwareDelegate.onDestroy()
        onlineActionDelegate.stop()
    }

    // Runs on the io scheduler and stores the program as a side effect before picking the session
    // by id. When ProgramSessionBundle.of gives null, the Single fails with NoSuchElementException
    // naming both ids.
    override fun retrieveProgramSession(programId: String, sessionId: String): Single<ProgramSessionBundle> =
        localProgramInteractor.fetchProgram(programId)
            .doOnSuccess { program = it }
            .map { ProgramSessionBundle.of(it, sessionId) ?: throw NoSuchElementException("no session $sessionId in program $programId") }
            .subscribeOn(schedulers.io)

    /**
     * Media not on the device are downloaded first; then, when earlier sessions of the plan are
     * still to do, the user confirms skipping them; then the session is stored for the dashboard
     * and the hardware is prepared for its sport.
     */
    override fun handleStartButtonClick() {
        // Both session and program must be loaded; before that, a click is ignored.
        val session = session ?: return
        val program = program ?: return
        // While a media download is still running (its disposable is not disposed), further clicks
        // are swallowed. A null disposable lets the click through.
        if (mediaLoadDisposable?.isDisposed == false) return
        // A session with media that are not yet on the device only starts loadMedia on this click;
        // nothing else happens until the user clicks again.
        if (mediaDownloader.isSessionHasMedia(session) && !mediaDownloader.isSessionCached(session)) {
            loadMedia(session)
            return
        }
        // When the hardware delegate is about to show the user a rationale, the start stops here.
        if (hardwareDelegate.willShowUserWarningRationale()) return
        // Counts the NOT_DONE entries that come before this session in plan order. Example:
        // statuses DONE, NOT_DONE, NOT_DONE, then this session gives 2, so the skip warning shows
        // for 2 unless skipConfirmed is set. Zero, or an earlier confirmation, starts the session.
        // If the session is not in the plan, takeWhile keeps the whole plan.
        localProgramInteractor.fetchPlan(program.id)
            .map { plan -> plan.sessions.takeWhile { it.sessionId != session.id }.count { it.status == ProgramSessionStatus.NOT_DONE } }
            .observeOn(schedulers.main)
            .subscribe({ skipped ->
                if (skipped > 0 && !skipConfirmed) viewModel.showSkipWarning(skipped) else startSession(program, session)
            }, { errorHandler.handle(it, "handleStartButtonClick()") })
            .unsubscribeOnDestroy()
    }

    // Sets the flag, then reruns the whole start path. The media and hardware checks run again,
    // but the skip warning no longer shows, because nothing in this class resets the flag.
    fun confirmSkip() {
        skipConfirmed = true
        handleStartButtonClick()
    }

    // The result flag is not read; either outcome resumes hardware selection.
    override fun onBluetoothRequestResult(ok: Boolean) {
        hardwareDelegate.continueSelection()
    }

    // As with Bluetooth, either outcome resumes selection; the fragment always reports false here.
    override fun onLocationRequestResult(ok: Boolean) {
        hardwareDelegate.continueSelection()
    }

    // Replanning is a separate page of the coaching flow router.
    override fun handleSessionReplan() {
        coachingFlowRouter.navigateTo(CoachingCatalogPages.ProgramReplanSession)
    }

    /**
     * Only online: the plan stores the new status (a last session done ends the program), the plan
     * cache is dropped, and the buttons are read again.
     */
    override fun handleMarkSession(markAsDone: Boolean) {
        // Nothing happens until both the session and its program are loaded.
        val session = session ?: return
        val program = program ?: return
        // The block runs only when onlineActionDelegate lets it through; otherwise the delegate
        // handles the offline case.
        onlineActionDelegate.onlyWhenOnline {
            // Only marking as done sends an analytics event; undoing sends none.
            if (markAsDone) analyticsInteractor.triggerEvent(AnalyticsEventFactory.SessionDetail.markAsDone(session.id, program.id, program.title))
            // True when this session is the last in the program's list order. An empty list gives
            // false.
            val lastSession = program.sessions.lastOrNull()?.id == session.id
            val update = if (markAsDone) sessionUpdater.markSessionDone(program.id, session.id, DateTime.now(), lastSession)
            else sessionUpdater.markSessionUndone(program.id, session.id)
            // The plan cache is dropped only after the update completes, so updateHeaderButtons
            // then reads the new status. On subscribe, the buttons keep the state from before the
            // change, with progress shown and the mark button disabled. Example: marking done
            // posts ButtonsItem(false, false), which also hides replan. On success, the buttons
            // are rebuilt from the plan.
            update.andThen(Completable.fromAction { localProgramInteractor.invalidatePlanCache() })
                .observeOn(schedulers.main)
                .doOnSubscribe { viewModel.updateHeaderButtons(ButtonsItem(!markAsDone, false), true) }
                .subscribe({ updateHeaderButtons() }, { errorHandler.handle(it, "handleMarkSession()") })
                .unsubscribeOnDestroy()
        }
    }

    /**
     * A done session can be undone; a session still to do can be replanned while its date is not
     * past.
     */
    override fun updateHeaderButtons() {
        // Reads the plan by the session's own programId, so this needs only the session and not
        // the program field.
        val session = session ?: return
        // first throws NoSuchElementException when the session is missing from the plan; that
        // error goes to errorHandler.
        localProgramInteractor.fetchPlan(session.programId)
            .map { plan -> plan.sessions.first { it.sessionId == session.id } }
            .observeOn(schedulers.main)
            .subscribe({ entry ->
                val done = entry.status == ProgramSessionStatus.DONE
                // Example: a NOT_DONE entry dated today or later gives ButtonsItem(false, true),
                // so replan shows. A past date gives (false, false), and a DONE entry gives (true,
                // false) whatever its date. The false argument hides the progress and re-enables
                // the mark button.
                viewModel.updateHeaderButtons(ButtonsItem(done, !done && !entry.sessionDate.isBefore(LocalDate.now())), false)
                // The fragment disables the start button for a done session.
                viewModel.showSessionDone(done)
            }, { errorHandler.handle(it, "updateHeaderButtons()") })
            .unsubscribeOnDestroy()
    }

    // Reports only the three static states, each with progress 0, and never LOADING.
    override fun showButtonState(session: ProgramSession) {
        viewModel.showButtonState(
            SessionMediaLoadingEvent(
                when {
                    // A session without media counts as ready; handleStartButtonClick then skips
                    // the download as well.
                    !mediaDownloader.isSessionHasMedia(session) -> SessionMediaState.HAS_NO_MEDIA
                    mediaDownloader.isSessionCached(session) -> SessionMediaState.LOADED
                    else -> SessionMediaState.NOT_LOADED
                }, 0
            )
        )
    }

    // Stores the session as a PROGRAM_SESSION activity on the io scheduler, with the program's
    // brand and coach, the advice uids and the session states. Only after that succeeds is the
    // sport selected on the main thread, and onPrepared then opens the dashboard. A failure goes
    // to errorHandler.unexpected.
    private fun startSession(program: Program, session: ProgramSession) {
        sessionLoader.loadActivity(
            StoredCoachedActivity(
                sessionId = session.id,
                programModelId = program.id,
                brand = program.brand,
                afterSessionMessage = session.otherContent.postSessionMessage,
                type = ActivityType.PROGRAM_SESSION,
                coach = program.coach,
                adviceList = session.otherContent.articles.map { it.adviceUid },
                states = session.states
            )
        )
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .subscribe({ hardwareDelegate.selectSport(program.brand.sportId) }, { errorHandler.unexpected(it, "startSession") })
            .unsubscribeOnDestroy()
    }
}
