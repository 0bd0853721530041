/*
 * Runs the workout dashboard screen. It waits for the session activity, then subscribes to the
 * interactor's streams (metrics, countdown, status, GPS and Bluetooth events, coaching values) and
 * pushes each result to the view model on the UI scheduler. Before the session starts, a battery
 * check chain runs: checkBatteryState, then checkBatteryRestrictions, then the optimisation or
 * saver dialogs, then setPreStartChecksDone. The popupShown and settingsShown flags keep each
 * dialog from coming back once answered. Stopping leads to stopActivity, saveActivity, then either
 * cloud sync (continued by the callbacks wired in init) or a local history save, and finally a
 * summary screen. Deleting leads to an optional chroma and then exit.
 */
package com.torrodex.coach.articles.dashboard3

import android.annotation.SuppressLint
import android.os.Build
import android.text.SpannableString
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.sessionsettings.SessionSettingsProcessingConfig
import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.articles.mvp.ChromaNextButtonSecondaryErrorHandler
import com.torrodex.coach.articles.mvp.ChromaNextTimeoutErrorHandler
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import com.torrodex.coach.articles.dialogs2.DashboardEndingScreen
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.actions.ActionDispatcher
import com.torrodex.coach.articles.errors2.ActivityProcessorError
import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.articles.gh.DelayedActionType
import com.torrodex.coach.domain.entities.coaching.activity.TotalValue
import com.torrodex.coach.presentation.dashboard.DashboardNavigationDelegate
import com.torrodex.coach.articles.dashboard.RotationController
import com.torrodex.coach.articles.analytics4.AnalyticsEvent
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.interactors.ActivityRepository
import com.torrodex.coach.articles.interactors.AnalyticsTracker
import com.torrodex.coach.articles.interactors.DisplayState
import com.torrodex.coach.articles.interactors.SessionEndInteractor
import com.torrodex.coach.articles.interactors.SessionStateProvider2
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.articles.sensor.Connection
import com.torrodex.coach.articles.hr.FormattedMetric
import com.torrodex.coach.articles.permissions.Permission
import com.torrodex.coach.articles.permissions.PermissionChecker
import com.torrodex.coach.articles.chroma.ChromaAction
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.MetricFormatter
import com.torrodex.coach.articles.contracts.RecordingStatus
import com.torrodex.coach.articles.contracts.ServiceController
import com.torrodex.coach.articles.contracts.SportRepository
import com.torrodex.coach.articles.contracts.WorkoutTracker
import com.torrodex.coach.articles.session9.StopSessionDialog
import com.torrodex.coach.presentation.dashboard.main.events.DashboardEventsPresentationDelegate
import com.torrodex.coach.articles.alerts.LandscapeButtonVisibility
import com.torrodex.coach.articles.alerts.StatusMessage
import com.torrodex.coach.articles.dashboardimage.DashboardImageProvider
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.presentation.common.delegates.ActivitySyncDelegate
import com.torrodex.coach.articles.collapsing.LocationPermissionDelegate
import com.torrodex.coach.articles.collapsing.SensorGate
import com.torrodex.coach.articles.blepermission.BlePermissionPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.ScreenResultChannel
import com.torrodex.coach.articles.foreground2.SessionPresenterType
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.domain.entities.coaching.program.history.SessionData
import com.torrodex.coach.articles.dashboard11.SessionStateHolder
import com.torrodex.coach.articles.dashboard11.SessionType
import com.torrodex.coach.articles.dashboard9.DashboardItem
import com.torrodex.coach.articles.vj.SessionSummary
import com.torrodex.coach.articles.vj.SportType
import com.torrodex.coach.articles.w70.ChromaRouter
import com.torrodex.coach.articles.dashboard10.DashboardInteractor
import com.torrodex.coach.articles.location5.LocationChecker
import com.torrodex.coach.articles.y00.StateManager
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.activity3.SessionActivity
import com.torrodex.coach.articles.battery.BatteryCheckState
import com.torrodex.coach.articles.battery.BatteryMode
import com.torrodex.coach.articles.activitysync.Countdown
import com.torrodex.coach.articles.activitysync.CountdownPhase
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.torrodex.coach.presentation.dashboard.view.PlayerView
import com.torrodex.coach.presentation.model.pages.DashboardPages
import com.torrodex.coach.presentation.model.pages.FollowUpPages
import com.torrodex.coach.presentation.model.pages.RouterPages
import com.geonaute.geonaute.R

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.plusAssign

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Takes every collaborator through the constructor. errorHandler, navigationManager and
 * stateManager are also passed to BasePresenter, and viewModel is internal so code in the same
 * module can reach the bound view state.
 */
class DashboardMainPresenter(
    private val l10n: TextFormatter,
    private val bluetoothDelegate: BlePermissionPresenter,
    private val locationDelegate: LocationChecker,
    private val permissionsInteractor: PermissionChecker,
    private val interactor: ActivityRepository,
    private val metaInteractor: SessionStateHolder,
    private val rateAppInteractor: SessionEndInteractor,
    private val syncDelegate: ActivitySyncDelegate,
    private val delayedActionInteractor: ActionDispatcher,
    private val userProfileEntry: UserProfileCache,
    private val configurationFetcher: SessionStateProvider2,
    private val chromaController: ChromaController,
    internal val viewModel: DashboardMainView,
    private val navigationDelegate: DashboardNavigationDelegate,
    private val analytics: AnalyticsTracker,
    private val sportsDataRepository: SportRepository,
    private val imageController: DashboardImageProvider,
    private val preferredSensorInteractor: RecordingStatus,
    private val activityProcessingInteractor: DashboardInteractor,
    private val selectedSportInteractor: WorkoutTracker,
    private val countdownStateInteractor: DisplayState,
    private val dashboardOrientationStateBus: RotationController,
    private val dashboardToolbarMainBus: LandscapeButtonVisibility,
    private val schedulers: SchedulersWrapper,
    private val onlineActionDelegate: DelayedRetryController,
    private val buildConfiguration: BuildConfiguration,
    private val serviceController: ServiceController,
    private val router: ChromaRouter,
    private val locationPermissionDelegate: LocationPermissionDelegate,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: StateManager
) : BasePresenter(errorHandler, navigationManager, stateManager) {

    // Returned by isKeepAlive. Nothing in this class changes it, so it stays false.
    private var keepAlive = false
    // Set once the battery optimisation dialog has been answered or the pre-start checks are
    // marked done. checkBatteryRestrictions reads it to skip the optimisation dialog and to decide
    // whether the saver dialog is the first popup.
    internal var popupShown = false
    // Set once the battery saver dialog has been answered or the checks are done. It stops
    // checkBatteryRestrictions from offering the saver dialog again.
    private var settingsShown = false
    // Holds the 2-second timer that hides the "Go" label. It is disposed before each restart and
    // on cancel, so at most one hide is pending through this field.
    private var countdownSubscription: Disposable? = null
    // Despite its name, this holds the 500 ms timer that hides the toolbar in
    // updateToolbarVisibility. That timer is disposed when the toolbar must become visible.
    private var gpsSubscription: Disposable? = null

    // Constant that isStartable returns.
    private val startable = true

    // Collects GPS events, Bluetooth events and the battery mode, and emits the StatusMessage
    // stream that listenDashboardEvents forwards to the view. It receives the permission check as
    // a function reference so it can query grants when it refreshes.
    private val toolbarStateTracker = DashboardEventsPresentationDelegate(logger, permissionsInteractor::isGranted)

    // Set by requestPermissionsOnAttach and cleared by compareAndSet in onViewModelAttached, so
    // each request leads to at most one location permission prompt.
    private val requestPending = AtomicBoolean(false)

    // Starts as FRESH_SESSION and is replaced by each duration milestone. onStopRequested and
    // onBackPressed branch on it to choose between the stop dialog and a direct stop.
    private var sessionType = ActivityProcessorError.FRESH_SESSION

    // Wires the error handler, permission delegates and sync callbacks before any view lifecycle
    // callback runs, so a sync started later always finds its handlers in place.
    init {
        errorHandler.attach(viewModel, logger)
        bluetoothDelegate.attach(disposables, errorHandler, viewModel)
        locationDelegate.attach(disposables, errorHandler, viewModel)
        onlineActionDelegate.attach(errorHandler, chromaController)
        // The provider reads activityUnsafe only when the sync asks for the id, so the activity
        // must be bound by the time startSync runs.
        syncDelegate.setActivityIdProvider { viewModel.activityUnsafe.id }
        syncDelegate.setErrorHandler(errorHandler)
        syncDelegate.setRouter(router)
        syncDelegate.setOnSyncStarted {
            logger.trace("Activity sync started on Dashboard")
            // Stores the sport and activity ids in the shared session state when a sync begins.
            metaInteractor.setSportId(viewModel.activityUnsafe.sportId)
            metaInteractor.setActivityId(viewModel.activityUnsafe.id)
        }
        // On success, the presenter reports the synced event together with the heart-rate sensor
        // state and stores the std id. It then saves history locally, and the success chroma
        // follows whether or not that save works, because saveHistoryLocally calls its callback on
        // both outcomes.
        syncDelegate.setOnSyncSucceeded { stdActivityId: String ->
            activityProcessingInteractor.isHrSensorConnected()
                .subscribe({ hrConnected ->
                    trackForActivity { (sport, sessionData) ->
                        AnalyticsEvents.SessionFinish.sessionSynced(
                            sport,
                            sessionData,
                            hrConnected,
                            preferredSensorInteractor.preferredSensor
                        )
                    }
                }, { errorHandler.log(it, "onSyncSucceeded") })
                .unsubscribeOnDestroy()
            // Keeps the server-side id so later screens can refer to the synced activity.
            metaInteractor.setStdActivityId(stdActivityId)
            // Passes fromSync as true so the summary opens in its synced form.
            saveHistoryLocally(stdActivityId) { showSyncSucceed(stdActivityId, true) }
        }
        // Clears any std id, then maps the error type to a chroma action. For example, NO_NETWORK
        // shows SESSION_SAVED_NO_NETWORK. After the sync error UI, the user is sent to the
        // summary.
        syncDelegate.setOnSyncFailed { syncErrorType: ActivitySyncDelegate.SyncErrorType ->
            metaInteractor.setStdActivityId(null)
            val action = when (syncErrorType) {
                ActivitySyncDelegate.SyncErrorType.NO_NETWORK -> ChromaAction.SESSION_SAVED_NO_NETWORK
                ActivitySyncDelegate.SyncErrorType.FAILURE -> ChromaAction.SYNC_FAILED
                ActivitySyncDelegate.SyncErrorType.CANCELLATION -> ChromaAction.SYNC_CANCELLED
            }
            // The chroma is shown first; showSyncError then runs finishWithSummary as its
            // continuation.
            chromaController.show(router, action)
            syncDelegate.showSyncError("DashboardMainPresenter", action) { finishWithSummary() }
        }
    }

    // The SensorGate is built on the first sensorGate() call with two no-op callbacks, so the
    // Bluetooth and location delegates it uses are already attached in init.
    private val presenterLazy = lazy {
        SensorGate(this, bluetoothDelegate, locationDelegate, {}, {})
    }

    // Used for an outdoor recovery when location is not granted. On grant it starts location
    // updates, dismisses the router, restarts the session and requests the services with false. On
    // denial the session is stopped and saved.
    private fun requestLocationForRecovery(tag: String) {
        locationPermissionDelegate.request(tag, {
            startLocationUpdates()
            router.dismiss()
            startRecovery()
            setServicesRunning(false)
        }, { stopActivity() })
    }

    // Finishes the session only if there is at least one measure and a positive duration.
    // Otherwise it shows the SYNC_TOO_FAST chroma, which offers resume or delete. Returns quietly
    // when no activity is bound.
    private fun stopActivity() {
        val activity = viewModel.activity ?: return
        val hasMeasures = !activity.measuresList.isNullOrEmpty()
        // The duration is truncated to an Int, and a missing last measure or value counts as 0. In
        // both cases the session goes to the too-fast branch.
        val duration = activity.lastMeasure?.getValue(Metric.DURATION)?.toInt() ?: 0
        if (hasMeasures && duration > 0) {
            // Clears the shared disposables before stopping, dropping the subscriptions held
            // there, so stream updates stop reaching the view while the session is being finished.
            disposables.clear()
            // Only after the stop completes does it save, schedule the share tooltip and register
            // the finished session for the rate-app flow.
            interactor.stopActivity()
                .subscribe({
                    saveActivity(activity)
                    delayedActionInteractor.schedule(DelayedActionType.SHOW_SHARE_ACTIVITY_TOOLTIP)
                    updateRateApp()
                }, { error -> errorHandler.handle(error, "stopActivity()") })
                .unsubscribeOnDestroy()
        } else {
            showSyncTooFast()
        }
    }

    // Offered when the activity arrives already PAUSED. Accepting restarts the session, and
    // declining stops and saves it.
    @SuppressLint("CheckResult")
    internal fun openSessionRecoveryDialog() {
        analytics.track(AnalyticsEvents.Dashboard.Popup.recoveryDialogShown())
        navigationDelegate.showDialog(CommonDialogScreen(DialogType.SessionRecovery)) { resume: Boolean ->
            if (resume) {
                analytics.track(AnalyticsEvents.Dashboard.Popup.recoveryAccepted())
                // Compared with false because isOutdoorSport is nullable. Only a known indoor
                // sport takes this branch and requests the services with true; a null result falls
                // through to the location checks.
                if (isOutdoorSport() == false) {
                    startRecovery()
                    setServicesRunning(true)
                } else if (permissionsInteractor.isGranted(Permission.LOCATION)) {
                    startLocationUpdates()
                    startRecovery()
                    setServicesRunning(false)
                } else {
                    requestLocationForRecovery("DashboardMainPresenter#openSessionRecoveryDialog")
                }
            } else {
                analytics.track(AnalyticsEvents.Dashboard.Popup.recoveryDeclined())
                stopActivity()
            }
        }
    }

    // Duration is formatted without a metric or unit and distance carries the short meter unit;
    // every other metric keeps itself as the metric so the view can label it.
    private fun Metric.toFormattedMetric(value: Int): FormattedMetric {
        val spannable = MetricFormatter.format(value, this)
        return when (this) {
            Metric.DURATION -> FormattedMetric(spannable)
            Metric.DISTANCE -> FormattedMetric(spannable, unitRes = R.string.Common_Unit_meter_short)
            else -> FormattedMetric(spannable, this)
        }
    }

    // Sends the single finish event and then the per-metric events for the same summary.
    private fun onSessionFinished(
        summary: SessionSummary,
        sessionData: SessionData,
        detailed: Boolean,
        skipMetricEvents: Boolean
    ) {
        triggerFinishedEvent(summary, sessionData)
        triggerFinishedMetricEvents(summary, sessionData, detailed, skipMetricEvents)
    }

    // Waits for the heart-rate sensor state before building the finish event, and tracks it on the
    // computation scheduler.
    private fun triggerFinishedEvent(summary: SessionSummary, sessionData: SessionData) {
        activityProcessingInteractor.isHrSensorConnected()
            .observeOn(schedulers.computation())
            .subscribe({ hrSensorConnected ->
                analytics.track(
                    AnalyticsEvents.SessionFinish.sessionFinished(
                        summary,
                        sessionData,
                        hrSensorConnected,
                        preferredSensorInteractor.preferredSensor
                    )
                )
            }, { errorHandler.log(it, "triggerSessionFinishedEvent()") })
            .unsubscribeOnDestroy()
    }

    private fun triggerFinishedMetricEvents(
        summary: SessionSummary,
        sessionData: SessionData,
        detailed: Boolean,
        skipMetricEvents: Boolean
    ) {
        // saveActivity always passes false here, so the metric events are sent; detailed is the
        // profile's isSyncDisabled flag.
        if (!skipMetricEvents) {
            for (event in AnalyticsEvents.SessionFinish.metricEvents(summary.metrics, sessionData, detailed)) {
                analytics.track(event)
            }
        }
    }

    // Does nothing when no activity is bound. Otherwise it pairs the sport type from the
    // activity's sport id with the current session data and passes the pair to the provider.
    private fun trackForActivity(eventProvider: (Pair<SportType, SessionData>) -> AnalyticsEvent) {
        val activity = viewModel.activity
        if (activity != null) {
            analytics.track(eventProvider(SportType.fromId(activity.sportId) to metaInteractor.sessionData))
        }
    }

    // Subscribes on io and delivers on ui; each configuration toggles the feature through
    // handleConfiguration.
    private fun listenConfiguration() {
        configurationFetcher.observeConfiguration(metaInteractor.sessionData)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ handleConfiguration(it) }, { errorHandler.log(it, "listenConfiguration") })
            .unsubscribeOnDestroy()
    }

    // Every countdown phase goes through handleCountDownState on the UI thread.
    private fun listenCountdown() {
        interactor.observeCountdown()
            .observeOn(schedulers.ui())
            .subscribe({ handleCountDownState(it) }, { errorHandler.log(it, "startCountdown") })
            .unsubscribeOnDestroy()
    }

    // Registers a finished session (true) with the rate-app interactor and only logs the outcome.
    private fun updateRateApp() {
        rateAppInteractor.registerSessionFinished(true)
            .observeOn(schedulers.ui())
            .subscribe({ logger.info("user finished a session") }, { error ->
                errorHandler.handle(error, "RateApp: Error when finishing a session")
            })
            .unsubscribeOnDestroy()
    }

    // Returns the subscription, which is also tied to destroy; its caller ignores the returned
    // value.
    private fun listenDashboardEvents(onEvent: (StatusMessage) -> Unit): Disposable =
        toolbarStateTracker.observe()
            .observeOn(schedulers.ui())
            .subscribe(onEvent, { errorHandler.handle(it, "events.observe()") })
            .unsubscribeOnDestroy()

    // Gates an outdoor recovery on the GPS state. While GPS is available but not connected, a
    // searching chroma is shown. Any other state, a stream error, or the chroma's skip button ends
    // the wait and starts the session.
    private fun waitGpsConnection() {
        // A local container lets the wait end independently of the presenter's other
        // subscriptions.
        val disposable = CompositeDisposable()

        // Stops waiting for the GPS and starts the session
        fun onGpsWaitFinished() {
            // Clearing the local container stops further GPS states from reopening the chroma or
            // starting the session twice.
            disposable.clear()
            chromaController.hide(router)
            startActivity()
        }

        // The subscription sits in the local container and is also tied to destroy, so it ends on
        // whichever comes first.
        disposable += interactor.observeGpsState()
            .subscribe({ state ->
                if (state.availability == Availability.AVAILABLE && state.connection != Connection.CONNECTED) {
                    showSearchingGps { onGpsWaitFinished() }
                } else {
                    onGpsWaitFinished()
                }
            }, { onGpsWaitFinished() })
            .unsubscribeOnDestroy()
    }

    // Each milestone replaces sessionType. For example, a TWO_MINUTES emission makes
    // onStopRequested stop directly instead of asking.
    private fun listenDurationMilestones(): Disposable =
        interactor.observeDurationMilestones()
            .observeOn(schedulers.ui())
            .subscribe({ sessionType = it }, { errorHandler.handle(it, "listenDurationMilestones()") })
            .unsubscribeOnDestroy()

    // Runs the action on the UI thread once the session state holder yields the activity; a
    // failure goes to the error handler under the given tag.
    private fun runWhenInitialized(tag: String, action: (SessionActivity) -> Unit): Disposable =
        metaInteractor.awaitActivity()
            .observeOn(schedulers.ui())
            .subscribe(action, { errorHandler.handle(it, tag) })
            .unsubscribeOnDestroy()

    // Turns a remaining total into a "left" label. TotalValue.EMPTY gives an empty metric.
    // Otherwise the value is formatted for its metric, inserted into the Dashboard_Total_left
    // string, and the metric and unit are kept.
    private fun toRemainingMetric(totalValue: TotalValue): FormattedMetric {
        val value = totalValue.value
        val metric = totalValue.metric
        return if (totalValue == TotalValue.EMPTY) {
            FormattedMetric.empty()
        } else {
            val formatted = metric.toFormattedMetric(value)
            val text = l10n.getString(R.string.Dashboard_Total_left, formatted.value)
            FormattedMetric(SpannableString(text), formatted.metric, formatted.unitRes)
        }
    }

    // Pushes every main button value to the view on the UI thread.
    private fun listenMainButtonUpdates() {
        interactor.observeMainButton()
            .observeOn(schedulers.ui())
            .subscribe({ value -> viewModel.setMainButton(value) }, {
                errorHandler.handle(it, "listenMainButtonUpdates")
            })
            .unsubscribeOnDestroy()
    }

    // Loads the profile, then does two things in parallel: it sends finish analytics from the
    // activity summary, and it either saves locally and opens the summary (sync disabled) or
    // starts the sync, whose callbacks in init continue the flow.
    private fun saveActivity(activity: SessionActivity) {
        // Only the session data is kept; the sport from the pair is discarded.
        val (_, sessionData) = SportType.fromId(activity.sportId) to metaInteractor.sessionData
        userProfileEntry.getProfile()
            .observeOn(schedulers.ui())
            .subscribe({ profile ->
                interactor.getSummary(activity.id)
                    .observeOn(schedulers.io())
                    .subscribe({ summary ->
                        onSessionFinished(summary, sessionData, profile.isSyncDisabled, false)
                    }, { errorHandler.handle(it, "saveActivity()") })
                    .unsubscribeOnDestroy()
                if (profile.isSyncDisabled) {
                    // With sync disabled, the local activity id stands in as the session id and
                    // the std id is cleared, because no server copy will exist.
                    metaInteractor.setActivityId(activity.id)
                    metaInteractor.setStdActivityId(null)
                    saveHistoryLocally(activity.id) { openSummary(false) }
                } else {
                    syncDelegate.startSync("DashboardMainPresenter")
                }
            }, { errorHandler.handle(it, "saveActivity()") })
            .unsubscribeOnDestroy()
    }

    // Posts a null tab result and selects the Main follow-up tab before exiting, so the screen
    // underneath is reset when the dashboard closes. The optional action runs before exit.
    private fun closeDashboard(action: (() -> Unit)? = null) {
        tabResult().post(null)
        followUpResult().select(FollowUpPages.Tab.Main)
        action?.invoke()
        navigation.exit()
    }

    // Pairs each main metric with the latest activity status and keeps only the metric. The view
    // therefore gets the metric again on every status change. Nothing is emitted until both
    // streams have produced a value.
    private fun listenMainMetric() {
        interactor.observeMainMetric()
            .combineLatest(interactor.listenActivityStatus())
            .map { (metric, _) -> metric }
            .observeOn(schedulers.ui())
            .subscribe({ viewModel.setMainMetric(it) }, { errorHandler.log(it, "listenMainMetric") })
            .unsubscribeOnDestroy()
    }

    // Calls onSaved after both success and failure, and only logs the failure, so the flow that
    // follows never stalls on a failed history write.
    private fun saveHistoryLocally(activityId: String, onSaved: () -> Unit) {
        interactor.saveToHistory(activityId)
            .observeOn(schedulers.ui())
            .subscribe(onSaved, {
                errorHandler.log(it, "save to history")
                onSaved()
            })
            .unsubscribeOnDestroy()
    }

    // Outdoor sports read the first status together with the battery state. A CREATED session goes
    // through the restriction dialogs, while a running one only updates the battery mode. Indoor
    // sports, and the null case with no activity, mark the checks done when CREATED, and otherwise
    // set the battery modes to disabled.
    private fun checkBatteryState() {
        if (isOutdoorSport() == true) {
            Singles.zip(interactor.listenActivityStatus().firstOrError(), interactor.getBatteryState())
                .subscribe({ (status, batteryState) ->
                    if (status == DCActivityStatus.CREATED) {
                        checkBatteryRestrictions(batteryState)
                    } else {
                        updateBatteryMode(batteryState)
                    }
                }, { errorHandler.handle(it, "checkBatteryState with outdoor sport") })
                .unsubscribeOnDestroy()
        } else {
            interactor.listenActivityStatus().firstOrError()
                .subscribe({ status ->
                    if (status == DCActivityStatus.CREATED) {
                        setPreStartChecksDone()
                    } else {
                        updateBatteryMode(null)
                    }
                }, { errorHandler.handle(it, "checkBatteryState with indoor sport") })
                .unsubscribeOnDestroy()
        }
    }

    // Each processing error from the interactor is shown by the view on the UI thread.
    private fun listenProcessingErrors() {
        interactor.observeProcessingErrors()
            .observeOn(schedulers.ui())
            .subscribe({ viewModel.showProcessingError(it) }, {
                errorHandler.handle(it, "observeActivityProcessingErrors")
            })
            .unsubscribeOnDestroy()
    }

    // Marks both dialogs as handled. A POPUP source records the checks through the interactor
    // before re-running checkBatteryState; any other source re-runs it directly. Because both
    // flags are now true, a re-check on a CREATED session only calls setPreStartChecksDone again.
    private fun setPreStartChecksDone(source: DashboardBannerType = DashboardBannerType.POPUP) {
        popupShown = true
        settingsShown = true
        if (source == DashboardBannerType.POPUP) {
            interactor.setPreStartChecksDone()
                .subscribe({ checkBatteryState() }, { errorHandler.handle(it, "setPreStartChecksDone()") })
                .unsubscribeOnDestroy()
        } else {
            checkBatteryState()
        }
    }

    // Hides any chroma and resets the orientation bus before opening the summary with fromSync
    // true.
    private fun finishWithSummary() {
        chromaController.hide(router)
        dashboardOrientationStateBus.reset()
        openSummary(true)
    }

    // Looks up the sport once, then follows the landscape bus with that sport so each rotation
    // updates the toolbar.
    private fun listenToolbarMainBus(): Disposable =
        sportsDataRepository.getSport(viewModel.activityUnsafe.sportId)
            .subscribe({ sport: Sport ->
                dashboardToolbarMainBus.observe()
                    .observeOn(schedulers.ui())
                    .subscribe({ isLandscape -> updateToolbarVisibility(isLandscape, sport) }, {
                        errorHandler.handle(it, "listenToolbarMainBus")
                    })
                    .unsubscribeOnDestroy()
            }, { errorHandler.handle(it, "listenToolbarMainBus") })
            .unsubscribeOnDestroy()

    // Applies each tab configuration the interactor emits.
    private fun setupDashboardTabs(): Disposable =
        interactor.observeTabsConfig()
            .observeOn(schedulers.ui())
            .subscribe({ tabsConfig -> viewModel.setTabsConfig(tabsConfig) }, {
                errorHandler.handle(it, "failed to setup the dashboard tabs")
            })
            .unsubscribeOnDestroy()

    // Logs each GPS event and feeds it to the status tracker on the UI thread.
    private fun listenTrackerGpsEvents(): Disposable =
        interactor.observeGpsEvents()
            .doOnNext { logger.debug("GPS State is $it") }
            .observeOn(schedulers.ui())
            .subscribe(toolbarStateTracker::onGpsEvent, { errorHandler.handle(it, "listenTrackerGpsEvents()") })
            .unsubscribeOnDestroy()

    // Subscribes on io and delivers on ui; each new header image is set and then the header is
    // redrawn.
    private fun setupHeader() {
        imageController.observeHeader(metaInteractor.sessionData)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                viewModel.setHeaderImage(it)
                viewModel.refreshHeader()
            }, { error -> errorHandler.log(error, "setupHeader") })
            .unsubscribeOnDestroy()
    }

    // Logs each Bluetooth event and feeds it to the status tracker, which turns it into status
    // messages.
    private fun listenTrackerBluetoothEvents(): Disposable =
        interactor.observeBluetoothEvents()
            .doOnNext { logger.debug("BLE State is $it") }
            .observeOn(schedulers.ui())
            .subscribe(toolbarStateTracker::onBluetoothEvent, {
                errorHandler.handle(it, "listenTrackerBluetoothEvents()")
            })
            .unsubscribeOnDestroy()

    // DELETE removes the session and exits, RESUME restarts it, and STOP finishes and saves it;
    // any other result leaves the session as it is.
    private fun openStopDialog(canResume: Boolean, canDelete: Boolean) {
        navigationDelegate.showDialog(DashboardEndingScreen(canResume, canDelete)) { result: StopSessionDialog.Result ->
            when (result) {
                StopSessionDialog.Result.DELETE -> deleteActivityAndExit()
                StopSessionDialog.Result.RESUME -> startActivity()
                StopSessionDialog.Result.STOP -> stopActivity()
                else -> Unit
            }
        }
    }

    // Shown when a stop is requested before any duration is recorded. The main button restarts the
    // session; any other button deletes it and exits without the deleted chroma.
    private fun showSyncTooFast() {
        val action = ChromaAction.SYNC_TOO_FAST
        chromaController.show(router, action)
        chromaController.awaitButton(action)
            .subscribe({
                when (it.kind) {
                    ChromaAction.ButtonKind.BUTTON_KIND_MAIN -> startActivity()
                    else -> deleteActivityAndExit(true)
                }
            }, ChromaNextButtonSecondaryErrorHandler(this, action))
            .unsubscribeOnDestroy()
    }

    // Optimisation is checked before saver, so when both are enabled the mode is
    // BATTERY_OPTIMISATION_ENABLED. A null state, passed for a running indoor session, gives
    // BATTERY_MODES_DISABLED.
    private fun updateBatteryMode(state: BatteryCheckState?) {
        toolbarStateTracker.setBatteryMode(
            when {
                state != null && state.isOptimisationEnabled -> BatteryMode.BATTERY_OPTIMISATION_ENABLED
                state != null && state.isSaverEnabled -> BatteryMode.BATTERY_SAVER_ENABLED
                else -> BatteryMode.BATTERY_MODES_DISABLED
            }
        )
    }

    // The result key is built from the DashboardPages and Main tab string forms joined by an
    // underscore.
    private fun tabResult(): ScreenResultChannel =
        screenResult("${DashboardPages}_${FollowUpPages.Tab.Main}")

    // On API 23 and above, an enabled optimisation not yet offered opens that dialog first.
    // Otherwise an enabled saver not yet offered opens the saver dialog. Otherwise the checks are
    // done. For example, on API 28 with both enabled and no dialog shown yet, the optimisation
    // dialog opens with saverEnabled true.
    private fun checkBatteryRestrictions(state: BatteryCheckState) {
        if (Build.VERSION.SDK_INT >= 23 && state.isOptimisationEnabled && !popupShown) {
            showBatteryOptimisationDialog(state.isSaverEnabled)
        } else if (state.isSaverEnabled && !settingsShown) {
            // Tells the saver dialog it is the first popup only when the optimisation dialog has
            // not been shown.
            showBatterySaverDialog(!popupShown)
        } else {
            setPreStartChecksDone()
        }
    }

    // Channel for the follow-up pages, used by closeDashboard to select the Main tab.
    private fun followUpResult(): ScreenResultChannel = screenResult(FollowUpPages.KEY)

    // The toolbar is visible only for an indoor sport in landscape. Indoor landscape cancels any
    // pending hide and shows it. An outdoor sport sets false at once. Indoor portrait hides it
    // after 500 ms.
    private fun updateToolbarVisibility(isLandscape: Boolean, sport: Sport) {
        val visible = isLandscape && sport.isIndoor
        if (visible) {
            gpsSubscription?.dispose()
            viewModel.setToolbarVisible(visible)
        } else if (!sport.isIndoor) {
            viewModel.setToolbarVisible(visible)
        } else {
            // Delays hiding the toolbar to avoid flickering on rotation
            gpsSubscription = Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.ui())
                .subscribe { viewModel.setToolbarVisible(visible) }
        }
    }

    // Any button emission from the searching chroma counts as skip and ends the GPS wait.
    private fun showSearchingGps(onSkip: () -> Unit) {
        val action = ChromaAction.SEARCHING_GPS
        chromaController.show(router, action)
        chromaController.awaitButton(action)
            .subscribe({ onSkip() }, ChromaNextButtonSecondaryErrorHandler(this, action))
            .unsubscribeOnDestroy()
    }

    // Accessing the value builds the SensorGate on first use.
    private fun sensorGate(): SensorGate = presenterLazy.value

    // After the success chroma finishes, resets the orientation bus and opens the interval
    // training summary for PERSONALIZED_INTERVAL_TRAINING sessions, or the session summary for all
    // others.
    @SuppressLint("CheckResult")
    private fun showSyncSucceed(activityId: String, fromSync: Boolean) {
        val action = ChromaAction.SYNC_SUCCEED
        chromaController.show(router, action)
        chromaController.awaitCompletion(action)
            .subscribe({
                dashboardOrientationStateBus.reset()
                if (metaInteractor.sessionData.type == SessionType.PERSONALIZED_INTERVAL_TRAINING) {
                    navigationDelegate.openIntervalTrainingSummary()
                } else {
                    navigationDelegate.openSessionSummary(activityId, fromSync)
                }
            }, ChromaNextTimeoutErrorHandler(this, action))
            .unsubscribeOnDestroy()
    }

    // Refreshes the status tracker and then sets the controls for the status. It returns whether
    // the status matched a case, so the countdown handler knows when to fall back to manual start.
    private fun handleActivityStatus(status: DCActivityStatus): Boolean {
        toolbarStateTracker.refresh()
        return when {
            status == DCActivityStatus.STARTED -> {
                viewModel.setPlayerState(PlayerView.ButtonState.PAUSE, true)
                viewModel.showRunningControls()
                true
            }
            status == DCActivityStatus.PAUSED || status == DCActivityStatus.AUTOPAUSED -> {
                viewModel.setPlayerState(PlayerView.ButtonState.STOP_RESTART, true)
                viewModel.showPausedControls()
                true
            }
            // PRE_START_CHECKS_OK counts only when the countdown is enabled. The player button is
            // then hidden while running controls show; otherwise the status is left unhandled.
            status == DCActivityStatus.PRE_START_CHECKS_OK && countdownStateInteractor.isCountdownEnabled() -> {
                viewModel.setPlayerState(PlayerView.ButtonState.NONE, true)
                viewModel.showRunningControls()
                true
            }
            else -> false
        }
    }

    // && binds tighter than ||, so a forced feature is enabled regardless. For example, available
    // true, enabled false and forced true gives true.
    private fun handleConfiguration(configuration: com.torrodex.coach.articles.activity3.Configuration) {
        viewModel.setFeatureEnabled(
            configuration.isFeatureAvailable && configuration.isFeatureEnabled || configuration.isFeatureForced
        )
    }

    // DISABLED restores the controls for the current status, or shows manual start when no status
    // case matches. IN_PROGRESS cancels the Go timer and shows the seconds left. GO shows the
    // label and schedules its hide. START starts the session.
    private fun handleCountDownState(state: Countdown) {
        logger.debug("handleCountDownState {}", state)
        when (state.phase) {
            CountdownPhase.DISABLED -> {
                // With no activity or status bound, handled is false and manual start is shown.
                val handled = viewModel.activity?.status?.let { status -> handleActivityStatus(status) } ?: false
                if (!handled) {
                    viewModel.setPlayerState(PlayerView.ButtonState.MANUAL_START, false)
                }
            }
            CountdownPhase.IN_PROGRESS -> {
                cancelGoTimer()
                viewModel.setPlayerState(PlayerView.ButtonState.COUNTDOWN_START, false)
                viewModel.showCountdown(state.remaining.toInt())
            }
            CountdownPhase.GO -> {
                viewModel.showGo()
                startGoTimer()
            }
            CountdownPhase.START -> startActivity()
            else -> Unit
        }
    }

    // The first element is the saver flag. false finishes the checks with the given source, and
    // true opens the saver dialog marked as not the first popup.
    private fun handleBatteryOptimisationResult(result: Pair<Boolean, DashboardBannerType>) {
        analytics.track(AnalyticsEvents.Dashboard.Popup.batteryOptimisationResult())
        val (saverEnabled, source) = result
        when (saverEnabled) {
            false -> setPreStartChecksDone(source)
            true -> showBatterySaverDialog(false)
        }
    }

    // Passes whether the activity has a route, so the summary can tell route sessions apart.
    private fun openSummary(fromSync: Boolean) {
        navigationDelegate.openSummary(
            viewModel.activityUnsafe.id,
            viewModel.activityUnsafe.route != null,
            fromSync
        )
    }

    // Records the skip and finishes the checks with the default POPUP source.
    private fun skipBatterySaver() {
        analytics.track(AnalyticsEvents.Dashboard.Popup.batterySaverAction(AnalyticsEvents.Dashboard.Popup.SKIP))
        setPreStartChecksDone()
    }

    // Null when no activity is bound. checkBatteryState treats null as not outdoor, and the
    // recovery dialog treats it as not indoor.
    private fun isOutdoorSport(): Boolean? =
        viewModel.activity?.let { sportsDataRepository.isOutdoor(it.sportId) }

    // distinctUntilChanged stops a repeated status from re-applying controls and refreshing the
    // tracker.
    private fun listenActivityStatus() {
        interactor.listenActivityStatus()
            .distinctUntilChanged()
            .observeOn(schedulers.ui())
            .subscribe({ handleActivityStatus(it) }, { errorHandler.handle(it, "listenActivityStatus()") })
            .unsubscribeOnDestroy()
    }

    // Sends the app version, SDK level and device name with the shown event. Answering sets
    // popupShown. Accept requests the exemption from the view, and decline goes to
    // handleBatteryOptimisationResult with the saver flag.
    private fun showBatteryOptimisationDialog(saverEnabled: Boolean) {
        analytics.track(
            AnalyticsEvents.Dashboard.Popup.batteryOptimisationDialogShown(
                buildConfiguration.version.name,
                Build.VERSION.SDK_INT.toString(),
                "${buildConfiguration.device.manufacturer} ${buildConfiguration.device.model}"
            )
        )
        navigationDelegate.showDialog(
            CommonDialogScreen(DialogType.BatteryOptimisation(!saverEnabled))
        ) { accepted: Boolean ->
            popupShown = true
            when (accepted) {
                true -> requestBatteryOptimisation(DashboardBannerType.POPUP, saverEnabled)
                false -> handleBatteryOptimisationResult(saverEnabled to DashboardBannerType.POPUP)
            }
        }
    }

    // Uses the presenter type name as the requester key for both the service and location
    // requests, so both are switched together.
    private fun setServicesRunning(running: Boolean) {
        val type = SessionPresenterType.DASHBOARD_PRESENTER
        serviceController.requestService(type.name, running)
        serviceController.requestLocation(type.name, running)
    }

    // Subscribes only for coaching session types. skippable starts as true before the first value
    // arrives, and the coaching-finished stream stops and saves the session.
    private fun listenCoachingValues() {
        if (metaInteractor.sessionData.type.isCoaching()) {
            interactor.observeSkippable()
                .startWith(true)
                .observeOn(schedulers.ui())
                .subscribe({ viewModel.setSkippable(it) }, {
                    errorHandler.log(it, "listenCoachingValues(), skippableValues")
                })
                .unsubscribeOnDestroy()
            interactor.observeCoachingTitle()
                .observeOn(schedulers.ui())
                .subscribe({ viewModel.setCoachingTitle(it) }, {
                    errorHandler.log(it, "listenCoachingValues() coachingTitles")
                })
                .unsubscribeOnDestroy()
            interactor.observeRemainingValues()
                .map { toRemainingMetric(it) }
                .observeOn(schedulers.ui())
                .subscribe({ viewModel.setRemainingValue(it) }, {
                    errorHandler.log(it, "listenCoachingValues() remainingActivityValues")
                })
                .unsubscribeOnDestroy()
            interactor.observeCoachingFinished()
                .observeOn(schedulers.ui())
                .subscribe({ stopActivity() }, {
                    errorHandler.log(it, "listenCoachingValues() remainingActivityValues")
                })
                .unsubscribeOnDestroy()
        }
    }

    // Sends the same version, SDK and device data as the optimisation dialog. Answering sets
    // settingsShown; the user either opens the battery settings or skips.
    private fun showBatterySaverDialog(firstPopup: Boolean) {
        analytics.track(
            AnalyticsEvents.Dashboard.Popup.batterySaverDialogShown(
                buildConfiguration.version.name,
                Build.VERSION.SDK_INT.toString(),
                "${buildConfiguration.device.manufacturer} ${buildConfiguration.device.model}"
            )
        )
        navigationDelegate.showDialog(CommonDialogScreen(DialogType.BatterySaver(firstPopup))) { openSettings: Boolean ->
            settingsShown = true
            when (openSettings) {
                true -> openBatterySettings()
                false -> skipBatterySaver()
            }
        }
    }

    // Indoor sports restart at once and outdoor ones wait for GPS first. If the sport lookup
    // fails, the session restarts without the wait.
    private fun startRecovery() {
        sportsDataRepository.getSport(viewModel.activityUnsafe.sportId)
            .subscribe({ sport ->
                if (sport.isIndoor) {
                    startActivity()
                } else {
                    waitGpsConnection()
                }
            }, { startActivity() })
            .unsubscribeOnDestroy()
    }

    // Runs the sensor gate's check with an empty continuation.
    fun onSensorsClicked() {
        sensorGate().check {}
    }

    // The flag is consumed in onViewModelAttached, which the refresh is expected to trigger.
    fun requestPermissionsOnAttach() {
        requestPending.set(true)
        refresh()
    }

    // Ignored until an activity is bound. Otherwise the first selected sport decides the indoor
    // flag passed to the settings page, along with whether a route exists and whether this is
    // interval training.
    fun openSessionSettings() {
        val activity = viewModel.activity
        if (activity == null) {
            logger.warn("open session settings pressed before activity initialized")
            return
        }
        val isIntervalTraining = metaInteractor.sessionData.type == SessionType.PERSONALIZED_INTERVAL_TRAINING
        selectedSportInteractor.observeSelectedSport()
            .firstOrError()
            .observeOn(schedulers.ui())
            .subscribe({ sport ->
                navigation.navigate(
                    RouterPages.SessionSettings(
                        SessionSettingsProcessingConfig(activity.route != null, sport.isIndoor, isIntervalTraining)
                    )
                )
            }, { errorHandler.log(it, "openSessionSettings") })
            .unsubscribeOnDestroy()
    }

    // Only logs success; failures go to the error handler.
    fun pauseActivity() {
        interactor.pauseActivity()
            .subscribe({ logger.info("Activity has been paused") }, { error ->
                errorHandler.handle(error, "pauseActivity()")
            })
            .unsubscribeOnDestroy()
    }

    fun lap() {
        interactor.lap()
    }

    fun startLocationUpdates() {
        interactor.startLocationUpdates()
    }

    // Cancels the Go timer so it cannot fire while the view is paused, and restores the saved
    // orientation state.
    fun onViewPaused() {
        cancelGoTimer()
        dashboardOrientationStateBus.restore()
    }

    // Status messages are subscribed at once. Every other stream waits for the activity and is
    // bound after viewModel.bindActivity, because several listeners read the bound activity.
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        listenDashboardEvents(viewModel::showStatusMessage)
        runWhenInitialized("initDashboard") { sessionActivity ->
            logger.warn("ActivityProcessor initDashboard " + sessionActivity.id)
            viewModel.bindActivity(sessionActivity)
            setupHeader()
            setupDashboardTabs()
            listenConfiguration()
            listenCountdown()
            listenMainMetric()
            listenDurationMilestones()
            listenMainButtonUpdates()
            listenTrackerGpsEvents()
            listenTrackerBluetoothEvents()
            listenActivityStatus()
            listenProcessingErrors()
            listenToolbarMainBus()
            listenCoachingValues()
            // An activity that is already PAUSED on first attach is treated as an interrupted
            // session and offered for recovery.
            if (sessionActivity.status == DCActivityStatus.PAUSED) {
                openSessionRecoveryDialog()
            }
        }
    }

    // Requests coarse and fine location together. On grant it starts location updates and
    // refreshes the tracker before onGranted. On denial only onDenied runs. A request error is
    // only logged and runs neither callback.
    fun requestLocationPermission(onGranted: () -> Unit = {}, onDenied: () -> Unit = {}) {
        logger.debug("Permission.request()")
        permissionsInteractor.request(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )
            .observeOn(schedulers.ui())
            .subscribe({ result ->
                if (result.granted) {
                    interactor.startLocationUpdates()
                    toolbarStateTracker.refresh()
                    onGranted()
                } else {
                    onDenied()
                }
            }, { logger.error("failed to request permissions: ", it) })
            .unsubscribeOnDestroy()
    }

    fun onPageSelected(page: DashboardItem) {
        imageController.setPage(page)
    }

    // Binds the activity only if onFirstViewAttach has not already done so. The battery checks run
    // on every attach, and a pending location request is consumed once.
    override fun onViewModelAttached() {
        super.onViewModelAttached()
        logger.debug("onViewModelAttached")
        runWhenInitialized("onAttached") { sessionActivity ->
            logger.info("ATTACHED NEW ACTIVITY")
            if (viewModel.activity == null) {
                viewModel.bindActivity(sessionActivity)
            }
            checkBatteryState()
            if (requestPending.compareAndSet(true, false)) {
                requestLocationPermission()
            }
        }
    }

    // Stops tracking, then deletes without the chroma and calls navigation.exit directly, so
    // closeDashboard's tab results are not posted.
    fun deleteAndExit() {
        stopTracking()
        deleteActivityAndExit(true, navigation::exit)
    }

    fun cancelGoTimer() {
        countdownSubscription?.dispose()
    }

    // Replaces any pending timer; the "Go" label is hidden 2 seconds after the last call.
    fun startGoTimer() {
        countdownSubscription?.dispose()
        countdownSubscription = Observable.timer(2L, TimeUnit.SECONDS)
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.ui())
            .subscribe { viewModel.hideGo() }
    }

    // Releases the sync and retry delegates after the base presenter's own teardown.
    override fun onDestroy() {
        super.onDestroy()
        syncDelegate.release()
        onlineActionDelegate.release()
    }

    override fun isStartable(): Boolean = startable

    // Clears the shared subscriptions, reports the deletion, then deletes. Completion runs
    // exitExecutor either directly (skipChroma) or after the SESSION_DELETED chroma. The default
    // executor is closeDashboard.
    fun deleteActivityAndExit(skipChroma: Boolean = false, exitExecutor: () -> Unit = { closeDashboard() }) {
        fun onDeleted() {
            if (skipChroma) {
                exitExecutor()
            } else {
                val action = ChromaAction.SESSION_DELETED
                chromaController.show(router, action)
                chromaController.awaitCompletion(action)
                    .subscribe(exitExecutor, ChromaNextTimeoutErrorHandler(this, action))
                    .unsubscribeOnDestroy()
            }
        }

        disposables.clear()
        activityProcessingInteractor.isHrSensorConnected()
            .subscribe({ hrConnected ->
                trackForActivity { (sport, sessionData) ->
                    AnalyticsEvents.SessionFinish.sessionDeleted(
                        sport,
                        sessionData,
                        hrConnected,
                        preferredSensorInteractor.preferredSensor
                    )
                }
            }, { errorHandler.log(it, "deleteActivityAndExit triggerSessionAnalytics") })
            .unsubscribeOnDestroy()
        interactor.deleteActivity()
            .subscribe({ onDeleted() }, { error ->
                errorHandler.handle(error, "deleteActivity()")
                // A failed delete is reported but still leads to exit, so the user is never left
                // on a half-deleted dashboard.
                onDeleted()
            })
            .unsubscribeOnDestroy()
    }

    fun stopTracking() {
        interactor.stopTracking()
    }

    override fun isKeepAlive(): Boolean = keepAlive

    fun skipCountdown() {
        interactor.skipCountdown()
    }

    fun onBatteryOptimisationResult(result: Pair<Boolean, DashboardBannerType>) {
        analytics.track(AnalyticsEvents.Dashboard.Popup.batteryOptimisation())
        popupShown = true
        handleBatteryOptimisationResult(result)
    }

    // Before the two-minute milestone, the stop dialog allows deleting the session; after it, the
    // session is stopped and saved without asking.
    fun onStopRequested(canResume: Boolean = true) {
        when (sessionType) {
            ActivityProcessorError.FRESH_SESSION, ActivityProcessorError.TEN_SECONDS -> openStopDialog(canResume, true)
            ActivityProcessorError.TWO_MINUTES -> stopActivity()
        }
    }

    // If the start fails, the session is deleted and the screen exits without the chroma.
    fun startActivity() {
        interactor.startActivity()
            .subscribe({ logger.info("Activity has been started") }, { error ->
                errorHandler.handle(error, "startActivity()")
                deleteActivityAndExit(true, navigation::exit)
            })
            .unsubscribeOnDestroy()
    }

    // Consumed with no action until the activity is bound. A FRESH_SESSION that has no duration
    // value and has not started is deleted and exits. Every other case pauses and shows the stop
    // dialog without the delete option.
    override fun onBackPressed() {
        val activity = viewModel.activity
        if (activity == null) {
            logger.warn("back press consumed, since session not yet initialized and we can't be sure that this session is restored or new")
            return
        }
        if (sessionType == ActivityProcessorError.FRESH_SESSION) {
            // A missing duration becomes -1.0, which fails the >= 0.0 test and selects the delete
            // path when the session has not started.
            val duration = (activity.lastMeasure.getValue(Metric.DURATION) ?: -1).toDouble()
            logger.debug("duration is $duration")
            if (!(duration >= 0.0) && !interactor.hasStarted()) {
                deleteActivityAndExit(true, navigation::exit)
            } else {
                pauseActivity()
                openStopDialog(true, false)
            }
        } else {
            pauseActivity()
            openStopDialog(true, false)
        }
    }

    // Below API 23 nothing happens, so the battery checks wait for a result that never comes.
    fun requestBatteryOptimisation(source: DashboardBannerType, saverEnabled: Boolean = false) {
        if (Build.VERSION.SDK_INT >= 23) {
            analytics.track(AnalyticsEvents.Dashboard.Popup.batteryOptimisation())
            viewModel.requestBatteryOptimisationExemption(saverEnabled, source)
        }
    }

    // Records the settings choice and opens the system battery settings page.
    fun openBatterySettings() {
        analytics.track(AnalyticsEvents.Dashboard.Popup.batterySaverAction(AnalyticsEvents.Dashboard.Popup.SETTINGS))
        navigation.navigate(RouterPages.BatterySettings)
    }

    companion object
}
