/*
 * Runs the hardware checks that come before a session starts for a chosen sport. Selecting a sport
 * restarts the preprocessor and resets the state store. Each configuration the preprocessor emits
 * then goes through a heart-rate phase and, for sports that are not indoor, through location
 * permission and GPS handling, before onPrepared receives the sport. Each phase opens chroma
 * screens through the controller and router and reacts to their buttons; a back click or a stream
 * error calls abort, which sets the aborted flag, stops scanning and calls onAborted. All
 * subscriptions live in one CompositeDisposable that stopPresentation clears, while phase results
 * cached in the state store let a repeated pass reuse earlier outcomes; a separate path combines
 * the latest availability issue with whether the user was already warned.
 */
package com.torrodex.coach.articles.hardware

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.domain.activity.preprocessing.PreProcessingConfiguration
import com.torrodex.coach.articles.preprocessing.PreProcessingInteractor
import com.torrodex.coach.articles.permissions.PermissionChecker
import com.torrodex.coach.articles.permissions.PermissionType
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.articles.chroma.ChromaAction
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.contracts.RecordingControl
import com.torrodex.coach.domain.interactors.SelectedSportInteractor
import com.torrodex.coach.articles.contracts.SensorScanner
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.collapsing.LocationPermissionDelegate
import com.torrodex.coach.presentation.common.delegates.hardware.HardwareInitializationState.PhaseResult
import com.torrodex.coach.articles.chromasearch.ChromaSearcher
import com.torrodex.coach.articles.chromasearch.ChromaState
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.heartrate6.ConnectionState
import com.torrodex.coach.articles.heartrate6.HrConnector
import com.torrodex.coach.articles.w70.ChromaRouter
import com.torrodex.coach.articles.optional.OptionalValue
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.presentation.model.pages.RouterPages
import com.geonaute.geonaute.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import org.slf4j.Logger
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The callbacks onPrepared and onAborted must be assigned before any check can reach
 * startDashboard or abort, and BLE request handling can be overridden through onBleRequested.
 */
class HardwarePresentationDelegate(
    private val context: Context,
    private val selectedSportInteractor: SelectedSportInteractor,
    private val hrSensorProcessor: SensorScanner,
    private val hrSensorProvider: RecordingControl,
    private val preprocessor: PreProcessingInteractor,
    private val schedulers: SchedulersWrapper,
    private val chromaController: ChromaController,
    private val permissionsInteractor: PermissionChecker,
    private val chromaRouter: ChromaRouter,
    private val crashReportGateway: CrashReportGatewayApi,
    private val locationPermissionDelegate: LocationPermissionDelegate,
) {
    companion object {
        /**
         * These are the issues for which shouldShowWarning can return true; NO_BLUETOOTH is left
         * out, so a NO_BLUETOOTH issue never makes it return true.
         */
        private val blockingWarnings = listOf(
            Availability.NO_PERMISSION,
            Availability.NO_LOCATION,
        )

        private val log: Logger by lazyLogger("HardwareDelegate")

        /**
         * Formats a nullable flag for logs: only true gives the check mark, while false and null
         * both give the cross.
         */
        private fun Boolean?.toFlag(): String = if (true == this) "✔" else "✗"
    }

    /**
     * It is lateinit, so reading it before assignment throws; it is read in startDashboard once
     * all phases are done.
     */
    lateinit var onPrepared: (Sport) -> Unit
    /**
     * It is invoked from stopPresentation only when successful is true, which only abort passes.
     */
    lateinit var onAborted: () -> Unit
    /**
     * The default handler re-runs the whole check through continueSelection; checkHrState calls it
     * instead of its completion callback when a bluetooth request is allowed.
     */
    var onBleRequested: (String) -> Unit = { source ->
        continueSelection("BLE is requested for $source")
    }

    /**
     * Set by abort and cleared by selectSport; checker callbacks read it and tear themselves down
     * once the session has been aborted.
     */
    private val aborted = AtomicBoolean(false)

    /**
     * Read from resources on first use and passed as the scanning duration to both HrConnector and
     * ChromaSearcher.
     */
    private val scanningDuration by lazy {
        context.resources.getInteger(R.integer.sensor_scanning_duration)
    }
    /**
     * Holds every subscription of the current pass, including each checker's nested
     * CompositeDisposable; stopPresentation clears it, and checkEverything calls stopPresentation
     * before each pass.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the sport id, the cached phase results and the request flags; it is reset at every
     * sport selection and at every stop.
     */
    private val stateStore = HardwareInitializationState(crashReportGateway)

    /**
     * Starts false and becomes true on dismissWarning or on any call to shouldShowWarning.
     */
    private val userWarned = BehaviorSubject.createDefault(false)
    /**
     * Holds the latest issue for the current sensor and is set back to empty when no device is
     * current.
     */
    private val warningSubject = BehaviorSubject.createDefault<OptionalValue<Availability>>(OptionalValue.empty())

    fun dismissWarning() {
        userWarned.onNext(true)
    }

    /**
     * Returns true only while the user is not yet warned and the current issue is NO_PERMISSION or
     * NO_LOCATION. Every call marks the user as warned, so the calls that follow return false.
     */
    fun shouldShowWarning(): Boolean {
        return (userWarned.value == false && warningSubject.value?.get() in blockingWarnings)
            .also { userWarned.onNext(true) }
    }

    /**
     * With no current device the warning is cleared. With an active provider the running-sport
     * configuration is checked and the first matching case below wins. With a device that is not
     * active, the previous value stays.
     */
    fun refreshWarningState() {
        val sensor = hrSensorProvider.currentDevice()
        if (sensor == null) {
            warningSubject.onNext(OptionalValue.empty())
        } else {
            if (hrSensorProvider.isActive) {
                // Always uses the running sport code, not the selected sport; the callback runs on
                // the main scheduler each time the configuration emits.
                configureForSport(SportType.RUNNING.code) { config ->
                    val issue = when {
                        // Order matters: permission cases win over location and bluetooth. For
                        // example, on Android 12 with the BLE permission denied and bluetooth off,
                        // the issue is NO_PERMISSION, not NO_BLUETOOTH.
                        needsLocationPermissionWarning(config) -> {
                            Availability.NO_PERMISSION
                        }

                        needsBlePermissionWarning(config) -> {
                            Availability.NO_PERMISSION
                        }

                        // Missing location only counts when the processor reports this sensor as
                        // available.
                        !config.isLocation && hrSensorProcessor.isAvailable(sensor) -> {
                            Availability.NO_LOCATION
                        }

                        !config.isBluetooth -> {
                            Availability.NO_BLUETOOTH
                        }

                        else -> {
                            null
                        }
                    }
                    warningSubject.onNext(OptionalValue.of(issue))
                }
            }
        }
    }

    /**
     * The check is limited to Android 12 (S) and later; below S a denied BLE flag never produces a
     * warning.
     */
    private fun needsBlePermissionWarning(config: PreProcessingConfiguration): Boolean =
        !config.permissionBle.granted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /**
     * This is the inverse of the BLE rule: location is only flagged below S, and only once the
     * permission has been requested.
     */
    private fun needsLocationPermissionWarning(config: PreProcessingConfiguration): Boolean {
        val permission = config.permissionLocation
        return !permission.granted && permission.isRequested && Build.VERSION.SDK_INT < Build.VERSION_CODES.S
    }

    /**
     * This is the re-entry point after permission dialogs and BLE requests. A sport id above zero
     * restarts the checks, otherwise the cause is logged and the session is aborted; the warning
     * state is refreshed in both cases.
     */
    fun continueSelection(from: String) {
        log.debug("continueSelection($from)")

        if (stateStore.getSportId() > 0) {
            checkEverything("continueSelection($from)", stateStore.getSportId())
        } else {
            crashReportGateway.log("Current sport id is not valid: ${stateStore.getSportId()}")
            abort("continueSelection($from)")
        }

        refreshWarningState()
    }

    /**
     * Emits empty first, then the issue only while userWarned is true; while it is false the
     * combined pairs are filtered out, so subscribers keep the last value, and
     * distinctUntilChanged drops repeats such as a second empty.
     */
    fun observeWarnings(): Flowable<OptionalValue<Availability>> {
        val isUserWarned = userWarned.toFlowable(BackpressureStrategy.LATEST)
        val sensorNotAvailableWarning = warningSubject.toFlowable(BackpressureStrategy.LATEST)
        return Flowables.combineLatest(isUserWarned, sensorNotAvailableWarning)
            .filter { it.first }
            .map { it.second }
            .startWith(OptionalValue.empty<Availability>())
            .distinctUntilChanged()
    }

    /**
     * Both stop with successful false, so neither preprocessor.abort nor onAborted runs.
     */
    fun onBackPressed() {
        stopPresentation("onBackPressed", false)
    }

    fun onDestroy() {
        stopPresentation("onDestroy", false)
    }

    /**
     * The caller owns the returned Disposable. switchMap drops the previous sensor's stream
     * whenever the HR state changes, a sensor that is not presented adds nothing, and each
     * emission re-runs refreshWarningState on the main scheduler.
     */
    fun runWarningWatcher(): Disposable {
        return hrSensorProvider.observeHrState()
            .switchMap { hrSensor ->
                if (hrSensor.isPresented) {
                    hrSensorProcessor.observe(hrSensor.sensor)
                } else {
                    Flowable.empty()
                }
            }
            .observeOn(schedulers.main)
            .subscribeBy(onNext = {
                refreshWarningState()
                log.warn("trigger changed to $it")
            })
    }

    /**
     * The aborted flag is cleared first so that this pass's checker callbacks are not torn down;
     * then the sport is selected, the preprocessor restarted and the store reset with the new id
     * before checking.
     */
    fun selectSport(from: String, sportId: Int) {
        aborted.set(false)
        selectedSportInteractor.selectSport(sportId)
        preprocessor.restart()
        stateStore.resetState(
            msg = "selectSport($from)",
            successful = true,
            sportId = sportId
        )
        checkEverything("selectSport($from)", sportId)
    }

    /**
     * The subscription goes into disposables so that stopPresentation cancels it, and an error
     * aborts the session. f runs again each time the configuration stream emits.
     */
    private fun configureForSport(sportId: Int, f: (PreProcessingConfiguration) -> Unit) {
        val configuration =
            preprocessor.observeConfiguration(sportId)
                .observeOn(schedulers.main)
                .subscribe({
                    f(it)
                }, { t: Throwable ->
                    abort("Error($t) in getConfigurationForSport($sportId)")
                })
        disposables.add(configuration)
    }

    private fun checkEverything(msg: String, sportId: Int) {
        crashReportGateway.log("$msg: checkEverything($sportId)")
        log.debug("checkEverything($sportId)")

        // Clears the previous pass's subscriptions and closes chroma before subscribing again;
        // successful false keeps onAborted from firing.
        stopPresentation("checkEverything($sportId)", successful = false)

        configureForSport(sportId) { config ->
            handleConfiguration(config)
        }
    }

    /**
     * The HR phase runs first, and its success flag goes to the preprocessor before location is
     * handled; indoor sports go straight to the dashboard.
     */
    private fun handleConfiguration(config: PreProcessingConfiguration) {
        checkHrState(config) { success ->
            preprocessor.setSensorsActive(success)
            if (config.sport.isIndoor()) {
                startDashboard(config)
            } else {
                if (config.permissionLocation.granted) {
                    // The GPS result is ignored here: the dashboard starts whether the search
                    // succeeded or not.
                    checkGpsState(config) {
                        startDashboard(config)
                    }
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    if (config.permissionLocation.accessCanBeUpgraded &&
                        stateStore.setLocationPermissionCanBeUpgraded(false)
                    ) {
                        requestPermissionsThen(
                            then = { checkPermissionUpgrade() },
                            abort = {
                                // only a reference: exit() is not invoked here
                                chromaRouter::exit
                                continueSelection("handleConfigR#checkPermissionUpgrade")
                            }
                        )
                    } else {
                        askLocationPermission("buildVersionR#canRequestLocationPermission")
                    }
                } else {
                    // At Q or below, the store's answer decides between asking for location
                    // permission and starting without it.
                    if (stateStore.setLocationPermissionUpgradeCanBeRequested(false)) {
                        askLocationPermission("handleConfiguration#canRequestLocationPermission")
                    } else {
                        startDashboard(config)
                    }
                }
            }
        }
    }

    /**
     * Runs after the location request is granted: it resets the GPS gate and re-runs the full
     * check, so a new configuration is evaluated.
     */
    private fun checkPermissionUpgrade() {
        stateStore.setLocationPermissionUpgradeCanBeRequested(false)
        preprocessor.resetGpsGate()
        continueSelection("handleConfigR#checkPermissionUpgrade")
    }

    /**
     * A cached GPS result is reused, so a repeated pass after continueSelection does not search
     * again.
     */
    private fun checkGpsState(config: PreProcessingConfiguration, then: (Boolean) -> Unit) {
        val gpsResult = stateStore.getGpsPhaseResult()
        if (gpsResult != null) {
            log.info("GPS repeat [${gpsResult.toFlag()}]")
            then(gpsResult)
            return
        }

        if (config.sport.isIndoor()) {
            // No GPS on indoor sports
            then(false)
        } else {
            // With location off both branches deliver false; setGpsCanBeRequested is still called
            // for its effect on the store.
            if (!config.isLocation) {
                val canAskForLocation = stateStore.setGpsCanBeRequested(false)
                if (canAskForLocation) {
                    then(false)
                } else {
                    then(false)
                }
            } else {
                // The search runs inside startGpsPhase, and the result is stored before then runs,
                // so the next pass takes the cached branch above.
                stateStore.startGpsPhase {
                    createGpsChecker { success ->
                        log.info("GPS [${success.toFlag()}]")
                        stateStore.setGpsPhaseResult(success)
                        then(success)
                    }
                }
            }
        }
    }

    /**
     * A cached HR result short-circuits the phase the same way as for GPS.
     */
    private fun checkHrState(config: PreProcessingConfiguration, then: (Boolean) -> Unit) {
        val hrResult = stateStore.getHrPhaseResult()
        if (hrResult != null) {
            log.debug("BLE repeat [${hrResult.success.toFlag()}]")
            then(hrResult.success)
            return
        }

        // Only a ready sensor with auto-connect is checked; any other configuration gives false at
        // once.
        if (config.hr.isReady && config.hr.isAutoConnect) {
            // Both values are lazy, so isAvailable on the sensor is only called when bluetooth is
            // present.
            val hasBluetooth by lazy { config.isBluetooth }
            // Location counts as present on Android 12 and later, when location is on, or when the
            // processor reports the sensor as not available. For example, on Android 11 with
            // location off and the sensor available, this is false.
            val hasLocation by lazy {
                Build.VERSION.SDK_INT > Build.VERSION_CODES.R ||
                    config.isLocation ||
                    !hrSensorProcessor.isAvailable(config.hr.sensor)
            }

            if (!hasBluetooth) {
                // When the store allows a request, then is not called here; the flow continues
                // through onBleRequested, whose default re-runs continueSelection.
                if (stateStore.setHrCanBeRequested(config.permissionBle.granted)) {
                    log.debug("HR failed (lack of bluetooth), will request once")
                    onBleRequested("checkHr")
                } else {
                    log.debug("HR failed (lack of bluetooth) + can't request")
                    then(false)
                }
            } else if (!hasLocation) {
                if (stateStore.setGpsCanBeRequested(false)) {
                    log.warn("HR failed (lack of location), should request, but not supported")
                    then(false)
                } else {
                    log.warn("HR failed (lack of location) + can't request")
                    then(false)
                }
            } else {
                // The result is stored before then runs; DONE_FORGET also makes the preprocessor
                // forget the sensor after then returns.
                stateStore.startHrPhase {
                    createHrChecker { result ->
                        log.info("BLE [${result.success.toFlag()}]")
                        stateStore.setHrPhaseResult(result)
                        then(result.success)
                        if (result == PhaseResult.DONE_FORGET) {
                            preprocessor.forgetSensor()
                        }
                    }
                }
            }
        } else {
            then(false)
        }
    }

    /**
     * Shows the precise GPS prompt: the main button leads to the system location request, and any
     * other button runs then directly.
     */
    private fun requestPermissionsThen(then: () -> Unit, abort: () -> Unit) {
        requestPreciseGps(
            onAccept = { requestLocationPermission(onGranted = then, onDenied = abort) },
            onDecline = { then() }
        )
    }

    /**
     * Stops with successful false, so chroma closes and subscriptions end without onAborted; then
     * the start is scheduled and the sport is reported.
     */
    private fun startDashboard(config: PreProcessingConfiguration) {
        val hrState = stateStore.getHrPhaseResult()
        val gpsState = stateStore.getGpsPhaseResult()
        log.info("Start dashboard! BLE [${hrState?.success.toFlag()}]. GPS [${gpsState.toFlag()}].")
        stopPresentation("PreProcessingConfiguration completed", false)
        preprocessor.scheduleDelayedStart()
        onPrepared(config.sport)
    }

    /**
     * Each checker gets its own CompositeDisposable nested in the delegate's set; it is cleared on
     * every state change, so only the current state's chroma subscription stays live.
     */
    private fun createHrChecker(f: (PhaseResult) -> Unit): HrConnector {
        val disposables = CompositeDisposable()
        this.disposables.add(disposables)
        val hrConnector = HrConnector(scanningDuration, preprocessor, schedulers)

        hrConnector.connect { hrState ->
            if (aborted.get()) {
                clearAndStopHrChecker(disposables, hrConnector)
                return@connect
            }

            log.debug("HR State changed: $hrState")

            // Drops the previous state's chroma subscription before the next screen opens.
            disposables.clear()
            when (hrState) {
                // The main button retries with a new checker under a fresh HR phase and reuses f;
                // any other button completes as a skip.
                ConnectionState.CHROMA_RETRY -> {
                    val sensor = hrSensorProvider.currentDevice()
                    val notConnectedAction = if (sensor?.isWatch == true) {
                        Chroma.SESSION_KALENJI_WATCH_NOT_CONNECTED
                    } else {
                        Chroma.SESSION_SENSOR_NOT_CONNECTED
                    }

                    val hrWantedDisposable = openChromaSession(notConnectedAction) {
                        when (it) {
                            Chroma.ButtonKind.BUTTON_KIND_MAIN -> {
                                clearAndStopHrChecker(disposables, hrConnector)
                                stateStore.startHrPhase { createHrChecker(f) }
                            }
                            else -> {
                                completeHrCheck(
                                    f,
                                    disposables,
                                    hrConnector,
                                    PhaseResult.DONE_SKIP
                                )
                            }
                        }
                    }

                    disposables.add(hrWantedDisposable)
                }

                // Shows the connected screen for one second, then completes with DONE_SUCCESS.
                ConnectionState.SUCCESS -> {
                    val connectedTimer =
                        openChromaTimed(Chroma.SESSION_SENSOR_CONNECTED) {
                            completeHrCheck(
                                f,
                                disposables,
                                hrConnector,
                                PhaseResult.DONE_SUCCESS
                            )
                        }

                    disposables.add(connectedTimer)
                }

                // The main button stops this connector and requests the bluetooth permission;
                // ALT_1 skips, ALT_2 skips and also makes the sensor forgotten.
                ConnectionState.CHROMA_PERMISSION -> {
                    val permissionAction = Chroma.ASK_BLE_CONNECT_PERMISSION_ANDROID_S
                    val permissionDisposable = openChromaSession(permissionAction) {
                        when (it) {
                            Chroma.ButtonKind.BUTTON_KIND_MAIN -> {
                                clearAndStopHrChecker(disposables, hrConnector)
                                requestBluetoothPermission(f)
                            }
                            Chroma.ButtonKind.BUTTON_KIND_ALT_1 -> {
                                completeHrCheck(
                                    f,
                                    disposables,
                                    hrConnector,
                                    PhaseResult.DONE_SKIP
                                )
                            }
                            Chroma.ButtonKind.BUTTON_KIND_ALT_2 -> {
                                completeHrCheck(
                                    f,
                                    disposables,
                                    hrConnector,
                                    PhaseResult.DONE_FORGET
                                )
                            }
                            else -> {
                                // Nothing to do
                            }
                        }
                    }

                    disposables.add(permissionDisposable)
                }

                // Only the two ALT buttons are expected on the searching screen; any other button
                // aborts the whole session.
                ConnectionState.CHROMA_CONNECTING -> {
                    val sensor = hrSensorProvider.currentDevice()
                    val connectingAction = if (sensor?.isWatch == true) {
                        Chroma.SESSION_KALENJI_WATCH_SEARCHING
                    } else {
                        Chroma.SESSION_SENSOR_SEARCHING
                    }

                    val connectingDisposable = openChromaSession(connectingAction) {
                        when (it) {
                            Chroma.ButtonKind.BUTTON_KIND_ALT_1 -> {
                                completeHrCheck(
                                    f,
                                    disposables,
                                    hrConnector,
                                    PhaseResult.DONE_SKIP
                                )
                            }
                            Chroma.ButtonKind.BUTTON_KIND_ALT_2 -> {
                                completeHrCheck(
                                    f,
                                    disposables,
                                    hrConnector,
                                    PhaseResult.DONE_FORGET
                                )
                            }
                            else -> {
                                val msg =
                                    "$connectingAction chroma returned an impossible button action"
                                abortHrChecker(disposables, hrConnector, msg)
                            }
                        }
                    }

                    disposables.add(connectingDisposable)
                }

                // A failure completes as a skip, so the overall flow goes on without HR.
                ConnectionState.FAIL -> {
                    completeHrCheck(
                        f,
                        disposables,
                        hrConnector,
                        PhaseResult.DONE_SKIP
                    )
                }

                else -> {
                    // Nothing to do
                }
            }
        }

        return hrConnector
    }

    /**
     * Follows the same pattern as createHrChecker: nested disposables, teardown after abort,
     * clearing on each state, and the searcher stopped before f receives the boolean.
     */
    private fun createGpsChecker(f: (Boolean) -> Unit): ChromaSearcher {
        val disposables = CompositeDisposable()
        this.disposables.add(disposables)

        val searcher = ChromaSearcher(scanningDuration, preprocessor, schedulers)

        searcher.observeState { state ->
            if (aborted.get()) {
                disposeGpsChecker(disposables, searcher)
                return@observeState
            }

            log.debug("GPS State changed: $state")

            disposables.clear()
            when (state) {
                // Only ALT_1 is expected here, and it ends the search with false.
                ChromaState.CHROMA_SEARCHING -> {
                    val disposable = openChromaSession(Chroma.SEARCHING_GPS) {
                        when (it) {
                            Chroma.ButtonKind.BUTTON_KIND_ALT_1 -> {
                                finishGpsCheck(f, disposables, searcher, false)
                            }
                            else -> {
                                val msg = "SEARCHING_GPS chroma returned an impossible button action"
                                abortGpsChecker(disposables, searcher, msg)
                            }
                        }
                    }
                    disposables.add(disposable)
                }

                ChromaState.SUCCESS -> {
                    finishGpsCheck(f, disposables, searcher, true)
                }

                ChromaState.FAIL -> {
                    finishGpsCheck(f, disposables, searcher, false)
                }

                else -> {
                    // Nothing to do
                }
            }
        }

        return searcher
    }

    /**
     * The timer is added to the delegate's disposables, and callers also add it to the checker's
     * set, so clearing either one cancels it.
     */
    private fun openChromaTimed(
        action: Chroma,
        onClosed: () -> Unit
    ): Disposable {
        chromaController.openChroma(chromaRouter, action)
        return Completable.timer(1, TimeUnit.SECONDS)
            .observeOn(schedulers.main)
            .subscribe(onClosed)
            .also { disposables.add(it) }
    }

    /**
     * Observes actions of this chroma only: button clicks go to block, a back click aborts the
     * session, and other actions are only logged.
     */
    private fun openChromaSession(
        action: Chroma,
        block: (Chroma.ButtonKind) -> Unit
    ): Disposable {
        chromaController.openChroma(chromaRouter, action)
        return chromaController.observeActions(action)
            .observeOn(schedulers.main)
            .subscribe {
                log.debug("$action: $it")

                if (it is ChromaAction.ButtonClicked) {
                    block(it.button)
                } else if (it == ChromaAction.BackClicked) {
                    abort("$action back action")
                }
            }.also { disposables.add(it) }
    }

    /**
     * The flag is set first so late checker callbacks bail out; stopPresentation with successful
     * true then calls preprocessor.abort and onAborted, and the scan stops last.
     */
    private fun abort(msg: String) {
        crashReportGateway.log("$msg: Abort HardwarePresentationDelegate")
        log.debug("abort and notify")
        aborted.set(true)
        stopPresentation(msg, true)
        hrSensorProcessor.stopScan("PreProcessor(abort)")
    }

    @SuppressLint("CheckResult")
    private fun requestBluetoothPermission(f: (PhaseResult) -> Unit) {
        log.debug("Permission.request()")

        permissionsInteractor
            .request(PermissionType.BLUETOOTH)
            .observeOn(schedulers.main)
            .subscribe({ granted ->
                log.error("request permission success: {}", granted)
                createHrChecker(f)
            }) { t: Throwable ->
                log.error("failed to request permissions: ", t)
                f(PhaseResult.DONE_SKIP)
            }
    }

    @SuppressLint("CheckResult")
    private fun requestLocationPermission(onGranted: () -> Unit, onDenied: () -> Unit) {
        log.debug("Permission.request()")

        // Used when a location request is not allowed: it leaves the chroma and opens the app
        // details page instead.
        fun abortPermission() {
            chromaRouter.exit()
            context.startActivity(RouterPages.AppDetailsPage.intent)
        }

        // Both location permissions are requested together, and the router exits on any result
        // before onGranted or onDenied runs.
        if (permissionsInteractor.isRequestAllowed(PermissionType.LOCATION)) {
            val request = permissionsInteractor
                .requestEachCombined(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                .observeOn(schedulers.main)
                .subscribe({ permission ->
                    chromaRouter.exit()
                    if (permission.isGranted()) {
                        onGranted()
                    } else {
                        onDenied()
                    }
                }) { t ->
                    log.error("failed to request permissions: ", t)
                }
            disposables.add(request)
        } else {
            abortPermission()
        }
    }

    /**
     * The session Disposable is added here as well, so it is cleared with the rest of the
     * delegate's subscriptions.
     */
    private fun requestPreciseGps(onAccept: () -> Unit, onDecline: () -> Unit) {
        disposables.add(
            openChromaSession(Chroma.ASK_GPS_PERM_PRECISE) { button ->
                when (button) {
                    Chroma.ButtonKind.BUTTON_KIND_MAIN -> onAccept()
                    else -> onDecline()
                }
            }
        )
    }

    /**
     * Only the first callback does work: it resets the GPS gate and re-runs the check for the same
     * cause; the second callback does nothing.
     */
    private fun askLocationPermission(cause: String) {
        locationPermissionDelegate.askPermission(
            cause,
            {
                preprocessor.resetGpsGate()
                continueSelection(cause)
            },
            { },
        )
    }

    /**
     * Clears the subscriptions first, so no chroma callback fires while the searcher stops.
     */
    private fun disposeGpsChecker(
        disposables: CompositeDisposable,
        searcher: ChromaSearcher
    ) {
        disposables.clear()
        searcher.stop()
    }

    private fun abortGpsChecker(
        disposables: CompositeDisposable,
        searcher: ChromaSearcher,
        msg: String
    ) {
        disposeGpsChecker(disposables, searcher)
        abort(msg)
    }

    /**
     * Cleanup happens before f runs, so f can start new work without this searcher's subscriptions
     * still active.
     */
    private fun finishGpsCheck(
        f: (Boolean) -> Unit,
        disposables: CompositeDisposable,
        searcher: ChromaSearcher,
        result: Boolean
    ) {
        disposeGpsChecker(disposables, searcher)
        f(result)
    }

    private fun clearAndStopHrChecker(
        disposables: CompositeDisposable,
        hrConnector: HrConnector
    ) {
        disposables.clear()
        hrConnector.dispose()
    }

    private fun abortHrChecker(
        disposables: CompositeDisposable,
        hrConnector: HrConnector,
        msg: String
    ) {
        clearAndStopHrChecker(disposables, hrConnector)
        abort(msg)
    }

    /**
     * As with GPS, the connector is disposed before f receives the result.
     */
    private fun completeHrCheck(
        f: (PhaseResult) -> Unit,
        disposables: CompositeDisposable,
        hrConnector: HrConnector,
        result: PhaseResult
    ) {
        clearAndStopHrChecker(disposables, hrConnector)
        f(result)
    }

    /**
     * The store reset, the subscription clear and the chroma close always happen;
     * preprocessor.abort and onAborted only run when successful is true.
     */
    private fun stopPresentation(msg: String, successful: Boolean) {
        stateStore.resetState("$msg: Stop HardwarePresentationDelegate", successful)
        disposables.clear()
        if (successful) {
            preprocessor.abort()
            onAborted()
        }

        chromaController.closeChroma(chromaRouter)
    }
}
