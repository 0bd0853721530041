/*
 * Drives the live dashboard. Once the meta interactor delivers the loaded activity, it subscribes
 * to the interactor's countdown, status, metric, GPS and heart-rate streams and relays them to
 * DashboardMainViewModel. Player actions go to the interactor. A stop then runs through analytics
 * and bookkeeping to a guest save or a sync, then a history save, then navigation. The fields
 * activity, status, milestone and countdownRunning are the shared state the handlers read, each
 * written from a callback on the main scheduler.
 */
package com.torrodex.coach.presentation.dashboard.main

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.text.SpannableString
import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.action.model.DelayedActionType
import com.torrodex.coach.domain.activity.processing.model.ActivityDurationMilestone
import com.torrodex.coach.domain.analytics.AnalyticsEvent
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.boundaries.PermissionsProvider
import com.torrodex.coach.domain.dashboard.DashboardActivityType
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.activity.CountdownEventType
import com.torrodex.coach.domain.entities.activity.CountdownWrapper
import com.torrodex.coach.domain.entities.coaching.activity.TotalValue
import com.torrodex.coach.domain.entities.key.SportKey
import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.domain.gateways.DCSportGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.DashboardActivityProcessingInteractor
import com.torrodex.coach.domain.interactors.DashboardMainHistoryInteractor
import com.torrodex.coach.domain.interactors.DashboardMainInteractor
import com.torrodex.coach.domain.interactors.PreferredSensorInteractor
import com.torrodex.coach.domain.interactors.RateAppInteractor
import com.torrodex.coach.domain.interactors.SelectedSportInteractor
import com.torrodex.coach.domain.interactors.SessionSettingsConfigurationReader
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.domain.realEntities.dashboard.DashboardTab
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.ActivitySyncDelegate
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.dashboard.DashboardNavigationDelegate
import com.torrodex.coach.presentation.dashboard.DashboardOrientationStateBus
import com.torrodex.coach.presentation.dashboard.common.DashboardValueItem
import com.torrodex.coach.presentation.dashboard.common.FeelingMessagesFetcher
import com.torrodex.coach.presentation.dashboard.common.PrimaryValueTransformer
import com.torrodex.coach.presentation.dashboard.main.events.DashboardEventsPresentationDelegate
import com.torrodex.coach.presentation.dashboard.main.events.DashboardToolbarMainBus
import com.torrodex.coach.presentation.dashboard.main.image.DashboardImageController
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.CoachingValueFormatter
import com.torrodex.coach.presentation.dashboard.view.PlayerView
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import com.torrodex.coach.presentation.settings.session.SessionSettingsArguments
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The live dashboard: runs the countdown, start, pause, stop and delete of the activity, shows its
 * values and sensor alerts, and at the stop saves and syncs the session before the session end.
 */
class DashboardMainPresenter(
    private val l10n: L10n,
    private val bluetoothDelegate: BluetoothPresenterDelegate,
    private val locationDelegate: LocationPresenterDelegate,
    private val permissionsProvider: PermissionsProvider,
    private val interactor: DashboardMainInteractor,
    private val metaInteractor: DashboardMetaInteractor,
    private val rateAppInteractor: RateAppInteractor,
    private val syncDelegate: ActivitySyncDelegate,
    private val historyInteractor: DashboardMainHistoryInteractor,
    private val delayedActionInteractor: DelayedActionInteractor,
    private val userProfileEntry: UserProfileEntry,
    private val configurationReader: SessionSettingsConfigurationReader,
    private val chromaController: ChromaController,
    private val feelingMessagesFetcher: FeelingMessagesFetcher,
    private val viewModel: DashboardMainViewModel,
    private val navigationDelegate: DashboardNavigationDelegate,
    private val analytics: AnalyticsInteractor,
    private val sportGateway: DCSportGatewayApi,
    private val imageController: DashboardImageController,
    private val preferredSensorInteractor: PreferredSensorInteractor,
    private val processingInteractor: DashboardActivityProcessingInteractor,
    private val selectedSportInteractor: SelectedSportInteractor,
    private val orientationStateBus: DashboardOrientationStateBus,
    private val toolbarMainBus: DashboardToolbarMainBus,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    companion object {
        /**
         * In landscape the player and header hide after this many milliseconds without a touch.
         */
        private const val PLAYER_HIDING_DELAY = 3000L
    }

    /**
     * The dashboard draws its own toolbar.
     */
    override val isToolbarVisible = false

    // Null until waitForInitialization delivers; trackSession, startRecoveryActivity, stopActivity
    // and back all return early while it is null.
    private var activity: DCActivity? = null
    // Null before the first status arrives, so handleCountdown's CREATED check fails and back's
    // STOPPED/CANCELLED check passes until then.
    private var status: DCActivityStatus? = null
    /**
     * Under ten seconds a stop is too fast to save, and the finish dialog says the session is short.
     */
    private var milestone = ActivityDurationMilestone.FRESH_SESSION
    // The pending landscape hide timer, kept so that a new schedule or a cancel can dispose the
    // previous one.
    private var playerHiding: Disposable? = null
    // True while the countdown is IN_PROGRESS or at GO; handleStatus reads it so that a CREATED
    // status doesn't put the manual start button over a running countdown.
    private var countdownRunning = false

    /**
     * A denied location permission that the system won't ask for again leads to the app settings.
     */
    private val events = DashboardEventsPresentationDelegate(log, permissionsProvider::isBanned)

    // The error handler and the sync callbacks are wired here, so they are in place before
    // stopActivity can call syncDelegate.start().
    init {
        errorHandler.init(viewModel, log)
        syncDelegate.apply {
            // The id is read when the sync runs, after initDashboard has stored it with
            // saveLocalId.
            idProvider = { metaInteractor.syncData.localId }
            this.errorHandler = errorHandler
            onStarted = { log.trace("Activity sync started on Dashboard") }
            // On success the remote id is saved and the success message shows; only when that
            // message times out is the history saved, which then opens the session end.
            onFinished = { stdActivityId ->
                metaInteractor.saveRemoteId(stdActivityId)
                chromaController.show(Chroma.SYNC_SUCCEED)
                chromaController.subscribeChromaNextTimeout(Chroma.SYNC_SUCCEED) { saveHistory(stdActivityId) }
            }
            // The session stays saved on the phone: leaving the failure goes on to the session end.
            onError = { _, errorType ->
                val chroma = when (errorType) {
                    // Each failure kind picks its own message; this when is an expression without
                    // else, so every SyncErrorType must be given a message here.
                    ActivitySyncDelegate.SyncErrorType.NO_NETWORK -> Chroma.SESSION_SAVED_NO_NETWORK
                    ActivitySyncDelegate.SyncErrorType.FAILURE -> Chroma.SYNC_FAILED
                    ActivitySyncDelegate.SyncErrorType.CANCELLATION -> Chroma.SYNC_CANCELLED
                }
                chromaController.show(chroma)
                awaitUserChoice(chroma) {
                    // Whatever the user picks, the message closes and the history is saved under
                    // the local id, because a failed sync leaves no remote id.
                    chromaController.close()
                    saveHistory(metaInteractor.syncData.localId)
                }
            }
        }
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Landscape button visibility and warnings are relayed from creation, before any activity
        // loads; their errors go to unexpected rather than handle.
        toolbarMainBus.getChangeLandscapeButtonVisibilityObservable()
            .observeOn(schedulers.main)
            .subscribe(viewModel::changeLandscapeButtonVisibility) { errorHandler.unexpected(it, "landscape button") }
            .unsubscribeOnDestroy()
        events.observe()
            .observeOn(schedulers.main)
            .subscribe(viewModel::showWarning) { errorHandler.unexpected(it, "events.observe()") }
            .unsubscribeOnDestroy()
        // Everything tied to the activity waits for this; initDashboard subscribes the interactor
        // streams only once the loaded activity arrives.
        metaInteractor.waitForInitialization()
            .observeOn(schedulers.main)
            .subscribe(::initDashboard) { errorHandler.handle(it, "waitForInitialization()") }
            .unsubscribeOnDestroy()
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        // The hide timer is not registered with unsubscribeOnDestroy, so it is disposed here by
        // hand.
        playerHiding?.dispose()
        // The sync delegate holds its own subscriptions, separate from this presenter's, so they
        // are cleared here.
        syncDelegate.clearSubscriptions()
    }

    private fun initDashboard(loaded: DCActivity) {
        // Stored first so that trackSession and the player actions have an activity to work on.
        activity = loaded
        val sessionData = metaInteractor.generalData
        // Saving the sport and local ids here makes the local id available to the sync delegate's
        // idProvider and to saveHistory on the sync error path.
        metaInteractor.saveSportId(loaded.sportId)
        metaInteractor.saveLocalId(loaded.id)

        interactor.listenDashboardConfiguration().subscribeOnMain("dashboard configuration", viewModel::updateTabAdapter)
        interactor.listenCountDownValues().subscribeOnMain("countdown", ::handleCountdown)
        // distinctUntilChanged drops repeated statuses, so handleStatus runs once per real change
        // and its previous-status check sees actual transitions.
        interactor.listenActivityStatus().distinctUntilChanged().subscribeOnMain("activity status", ::handleStatus)
        // Only the latest milestone is kept; stopActivity and openFinishDialog compare it with
        // FRESH_SESSION.
        interactor.listenDurationMilestones().subscribeOnMain("duration milestones") { milestone = it }
        interactor.listenMainMetricValues()
            .map { PrimaryValueTransformer.transformDashboardMeasure(it) }
            .subscribeOnMain("main metric", viewModel::showMainMetricText)
        interactor.listenMainButtonValues().subscribeOnMain("main button", viewModel::updateMainButton)
        interactor.listenActivityProcessingErrors().subscribeOnMain("processing errors", viewModel::debugActivityProcessing)
        interactor.listenGpsEvents().subscribeOnMain("gps events", events::handleGpsEvent)
        interactor.listenHrEvents().subscribeOnMain("hr events", events::handleBluetoothEvent)
        // A forced stop pauses the activity (the interactor does it); the user then chooses.
        interactor.listenForceActivityStop().subscribeOnMain("force stop") { openFinishDialog() }
        imageController.observeDashboardImage(sessionData).subscribeOnMain("dashboard image", viewModel::showDashboardImage)
        configurationReader.getSessionSettingsConfiguration(sessionData)
            .subscribeOnMain("session settings") { viewModel.acquireScreenLock(it.isScreenLockingEnabled) }
        // Skippable state, coaching titles and remaining totals are subscribed only for coaching
        // activity types; other types never update these views.
        if (sessionData.activityType.isCoaching()) {
            interactor.listenSkippableValues().subscribeOnMain("skippable", viewModel::setSkippable)
            interactor.listenCoachingTitles().subscribeOnMain("coaching titles", viewModel::showCoachingStateTitle)
            interactor.listenCoachingRemainingValues()
                .map(::toRemainingValue)
                .subscribeOnMain("remaining values", viewModel::showSecondaryMetricText)
        }
        // An activity found paused at the start was interrupted: the user resumes or stops it.
        if (loaded.status == DCActivityStatus.PAUSED) {
            // The flags are: resuming allowed, not a short session, recovery mode. The dialog from
            // openFinishDialog passes recovery false instead.
            viewModel.showFinishDialog(true, false, true)
        }
    }

    // Every interactor stream goes through here: values are handled on the main scheduler, errors
    // go to handle with a tag naming the stream, and the subscription ends on destroy.
    private fun <T : Any> Flowable<T>.subscribeOnMain(tag: String, onNext: (T) -> Unit) {
        observeOn(schedulers.main)
            .subscribe({ onNext(it) }, { errorHandler.handle(it, tag) })
            .unsubscribeOnDestroy()
    }

    private fun handleCountdown(countdown: CountdownWrapper) {
        // Set before the when so that a following handleStatus sees whether a countdown still owns
        // the player; START and DISABLED set it to false.
        countdownRunning = countdown.type == CountdownEventType.IN_PROGRESS || countdown.type == CountdownEventType.GO
        when (countdown.type) {
            CountdownEventType.IN_PROGRESS -> {
                // The countdown config is shown without forcing, then the current value is shown
                // as an Int.
                viewModel.showPlayerButton(PlayerView.Config.COUNTDOWN_START, false)
                viewModel.showCountdown(countdown.currentValue.toInt())
            }
            CountdownEventType.GO -> viewModel.showGo()
            // At START the processor starts the activity by itself.
            CountdownEventType.START -> Unit
            // No countdown (or a cancelled one) on a new activity: the user starts it.
            CountdownEventType.DISABLED -> if (status == DCActivityStatus.CREATED) {
                // Only a CREATED activity gets the manual start; a DISABLED event for an activity
                // already running or paused leaves the player as it is.
                viewModel.showPlayerButton(PlayerView.Config.MANUAL_START, false)
            }
        }
    }

    private fun handleStatus(newStatus: DCActivityStatus) {
        // Captured before overwriting so the STARTED branch can tell a first start (CREATED to
        // STARTED) from a resume (PAUSED to STARTED); only the first sends the started event.
        val previous = status
        status = newStatus
        // The events delegate re-evaluates its warnings on every status change.
        events.refresh()
        when (newStatus) {
            // A new activity with no countdown running waits for the start button.
            DCActivityStatus.CREATED -> if (!countdownRunning) {
                viewModel.showPlayerButton(PlayerView.Config.MANUAL_START, false)
            }
            DCActivityStatus.STARTED -> {
                // STARTED and the pause states show their buttons with force true, while the start
                // buttons are shown with false.
                viewModel.showPlayerButton(PlayerView.Config.PAUSE, true)
                viewModel.hidePauseView()
                if (previous == DCActivityStatus.CREATED) trackSession("started") { sport, sensor, hr ->
                    listOf(AnalyticsEventFactory.Session.started(sport, metaInteractor.generalData, hr, sensor))
                }
            }
            DCActivityStatus.PAUSED,
            DCActivityStatus.AUTOPAUSED -> {
                // PAUSED and AUTOPAUSED share the same stop/restart player, animation replay and
                // pause view.
                viewModel.showPlayerButton(PlayerView.Config.STOP_RESTART, true)
                viewModel.replayPlayerAnimation()
                viewModel.showPauseView()
            }
            else -> Unit
        }
    }

    private fun trackSession(
        tag: String,
        eventsOf: (SportKey, HrSensor?, Boolean) -> List<AnalyticsEvent>
    ) {
        // Without a loaded activity no analytics event is sent.
        val sportId = activity?.sportId ?: return
        // The HR flag comes from the processing interactor; the sensor is passed only if a
        // preferred one exists, otherwise null.
        processingInteractor.usesHrSensor()
            .subscribe({ hr ->
                val sensor = if (preferredSensorInteractor.exists()) preferredSensorInteractor.sensor else null
                // Each returned event is triggered separately, so the finished path sends two
                // events (finished and saved) and the other paths send one.
                eventsOf(SportKey.fromSportId(sportId), sensor, hr).forEach(analytics::triggerEvent)
            }, { errorHandler.unexpected(it, "analytics $tag") })
            .unsubscribeOnDestroy()
    }

    /**
     * What is left of the whole session, e.g. "Dashboard total left: 2.5 km".
     */
    private fun toRemainingValue(total: TotalValue): DashboardValueItem {
        // EMPTY maps straight to the empty item, so no text is formatted for it.
        if (total == TotalValue.EMPTY) return DashboardValueItem.EMPTY
        val metric = total.metric
        val text = SpannableString(l10n.resolveString(
            R.string.Dashboard_Total_left,
            CoachingValueFormatter.transformSessionRemainder(total.value, metric)
        ))
        // Duration carries only the text, distance uses the short meter unit string, and any other
        // metric passes the metric itself; for example, a DISTANCE total gets unitId
        // Common_Unit_meter_short.
        return when (metric) {
            Metric.DURATION -> DashboardValueItem(text)
            Metric.DISTANCE -> DashboardValueItem(text, unitId = R.string.Common_Unit_meter_short)
            else -> DashboardValueItem(text, metric)
        }
    }

    //region PLAYER
    fun startActivity() {
        interactor.startActivity()
    }

    fun pauseActivity() {
        interactor.pauseActivity()
    }

    fun skip() {
        interactor.skipState()
    }

    /**
     * The cancel button of the countdown: the activity waits for a manual start.
     */
    fun cancelActivity() {
        interactor.stopCountdown()
    }

    /**
     * A tap on the countdown starts the activity at once.
     */
    fun finishCountdown() {
        // The countdown is stopped before the explicit start, so the start comes from this call
        // rather than from the countdown reaching START.
        interactor.stopCountdown()
        interactor.startActivity()
    }

    fun onStopButtonClicked() = openFinishDialog()

    private fun openFinishDialog() {
        // Resuming is offered; the short-session flag is true while the milestone is still
        // FRESH_SESSION; recovery is false.
        viewModel.showFinishDialog(true, milestone == ActivityDurationMilestone.FRESH_SESSION, false)
    }

    /**
     * Back before the activity ever started drops it; afterwards it pauses and asks.
     */
    override fun back() {
        // Nothing happens before loading, or once the activity is stopped or cancelled.
        if (activity == null || status == DCActivityStatus.STOPPED || status == DCActivityStatus.CANCELLED) return
        if (!interactor.wasStartedPreviously()) {
            // false skips the deleted message and exits at once.
            deleteActivityAndExit(false)
        } else {
            interactor.pauseActivity()
            openFinishDialog()
        }
    }

    /**
     * Resuming an interrupted activity: an outdoor sport gets its locations back first.
     */
    fun startRecoveryActivity() {
        val sportId = activity?.sportId ?: return
        sportGateway.getSport(sportId)
            .observeOn(schedulers.main)
            .subscribe({ sport ->
                if (sport.isOutdoor) interactor.restartLocationService()
                // For outdoor sports the start follows the location restart. If the sport lookup
                // fails, the start still runs below, without the restart.
                interactor.startActivity()
            }, {
                errorHandler.unexpected(it, "startRecoveryActivity()")
                interactor.startActivity()
            })
            .unsubscribeOnDestroy()
    }

    /**
     * A session under ten seconds is not saved: the user resumes or deletes it. A longer one is
     * stopped, saved and synced, then the session end opens.
     */
    fun stopActivity() {
        // Captured so that the later user lookup saves this activity's id even after further
        // changes.
        val stopped = activity ?: return
        if (milestone == ActivityDurationMilestone.FRESH_SESSION) {
            chromaController.show(Chroma.SYNC_TOO_FAST)
            // The main button resumes through startActivity; any other button deletes the activity
            // and exits without the deleted message.
            chromaController.subscribeChromaNextButton(Chroma.SYNC_TOO_FAST) {
                when (it.id) {
                    Chroma.ButtonKind.BUTTON_KIND_MAIN -> startActivity()
                    else -> deleteActivityAndExit(false)
                }
            }
            return
        }
        // Reached only once the milestone has passed FRESH_SESSION; the analytics, the queued
        // share tooltip and the rate-app flag follow the stop.
        interactor.stopActivity()
        trackSession("finished") { sport, sensor, hr ->
            AnalyticsEventFactory.Session.finished(sport, metaInteractor.generalData, hr, sensor) +
                AnalyticsEventFactory.Session.saved(sport, metaInteractor.generalData, hr, sensor)
        }
        // Queues the share tooltip for later rather than showing it here.
        delayedActionInteractor.addDelayedAction(DelayedActionType.SHOW_SHARE_ACTIVITY_TOOLTIP)
        // The result is ignored; only an error is reported.
        rateAppInteractor.hadEndSession(true)
            .subscribe({ }, { errorHandler.unexpected(it, "hadEndSession()") })
            .unsubscribeOnDestroy()
        // A guest's session stays on the phone; a signed-in user's is sent first.
        userProfileEntry.currentUser()
            .observeOn(schedulers.main)
            .subscribe({ user ->
                if (user.isGuest) saveGuestSession(stopped.id) else syncDelegate.start()
            }, { errorHandler.handle(it, "stopActivity()") })
            .unsubscribeOnDestroy()
    }

    private fun saveGuestSession(activityId: String) {
        // On error the handler is given openSessionEnd through setOnAny as well as the success
        // path, so a guest reaches the session end after success or failure.
        interactor.syncGuestSession(activityId)
            .observeOn(schedulers.main)
            .subscribe(::openSessionEnd) { errorHandler.handle(it, "syncGuestSession()") { r -> r.setOnAny(::openSessionEnd) } }
            .unsubscribeOnDestroy()
    }

    private fun saveHistory(activityId: String) {
        // A failed history save is logged and turned into a completion, so the session end opens
        // either way.
        historyInteractor.save(activityId)
            .onErrorResumeNext { error -> Completable.fromAction { log.warn("history save failed", error) } }
            .observeOn(schedulers.main)
            .subscribe(::openSessionEnd) { errorHandler.unexpected(it, "saveHistory()") }
            .unsubscribeOnDestroy()
    }

    /**
     * A coached session ends with the coach's word; the others go on to what follows it.
     */
    private fun openSessionEnd() {
        // Reads generalData again at this point, with the same coaching check initDashboard used.
        if (metaInteractor.generalData.activityType.isCoaching()) {
            navigationDelegate.openCoachWord()
        } else {
            navigationDelegate.openNextDashboardScreen()
        }
    }

    /**
     * Deletes the activity and leaves the dashboard, after the deleted message when [notify].
     */
    fun deleteActivityAndExit(notify: Boolean = true) {
        // Order matters: countdown stop, delete, cancelled analytics (which still needs the
        // activity field set), then exit.
        interactor.stopCountdown()
        interactor.deleteActivity()
        trackSession("cancelled") { sport, sensor, hr ->
            listOf(AnalyticsEventFactory.Session.cancelled(sport, metaInteractor.generalData, hr, sensor))
        }
        if (notify) {
            chromaController.show(Chroma.SESSION_DELETED)
            // With notify, the exit waits until the deleted message times out.
            chromaController.subscribeChromaNextTimeout(Chroma.SESSION_DELETED) { safeExit(navigationDelegate::exit) }
        } else {
            safeExit(navigationDelegate::exit)
        }
    }
    //endregion

    //region LANDSCAPE PLAYER
    fun schedulePlayerHiding() {
        // Disposing the previous timer restarts the three-second wait on each call; for example,
        // calls at 0 s and 2 s hide the views at 5 s.
        playerHiding?.dispose()
        // The wait runs on the computation scheduler and the hide on main; this disposable is not
        // added to unsubscribeOnDestroy but disposed in onPresenterDestroy.
        playerHiding = Completable.timer(PLAYER_HIDING_DELAY, TimeUnit.MILLISECONDS, schedulers.computation)
            .observeOn(schedulers.main)
            .subscribe({ viewModel.hideDashboardAdditionalViews() }, { errorHandler.unexpected(it, "schedulePlayerHiding()") })
    }

    fun cancelPlayerHiding() {
        // A null timer is skipped by the safe call, and disposing a finished one has no effect, so
        // this can be called at any time.
        playerHiding?.dispose()
    }
    //endregion

    //region TOOLBAR, TABS
    fun requestChangeRotation() {
        orientationStateBus.requestRotationChange()
    }

    fun openSessionSettings() {
        val sessionData = metaInteractor.generalData
        // Takes only the current selected sport, then opens session settings with: first flag
        // false, coaching, indoor sport, and whether the type is personalized interval training.
        selectedSportInteractor.observeSelectedSport()
            .firstOrError()
            .observeOn(schedulers.main)
            .subscribe({ sport ->
                globalRouter.navigateTo(GlobalRouterPages.SessionSettings(SessionSettingsArguments(
                    false,
                    sessionData.activityType.isCoaching(),
                    sport.isIndoor,
                    sessionData.activityType == DashboardActivityType.PERSONALIZED_INTERVAL_TRAINING
                )))
            }, { errorHandler.unexpected(it, "openSessionSettings()") })
            .unsubscribeOnDestroy()
    }

    fun updateSelectedPage(tab: DashboardTab) {
        imageController.onTabSelected(tab)
    }
    //endregion

    //region ALERT ACTIONS
    fun openLocationOrBluetoothSettings() {
        // Bluetooth is checked before location, so with both off the Bluetooth settings open; with
        // both on, the warnings are only refreshed.
        when {
            !bluetoothDelegate.isBleSensorEnabled() -> openBluetoothSettings()
            !locationDelegate.isLocationEnabled() -> openLocationSettings()
            else -> events.refresh()
        }
    }

    fun openPermissionSettings() = openPackageSettings()

    fun reconnectBluetooth() = interactor.enableBluetoothReconnect()

    fun reconnectLocation() = interactor.restartLocationService()

    fun requestLocationPermission() {
        // A grant restarts the location service; either way the warnings refresh to match the new
        // permission state.
        permissionsProvider.request(ACCESS_FINE_LOCATION)
            .observeOn(schedulers.main)
            .subscribe({ granted ->
                if (granted) interactor.restartLocationService()
                events.refresh()
            }, { errorHandler.unexpected(it, "requestLocationPermission()") })
            .unsubscribeOnDestroy()
    }
    //endregion
}
