/*
 * Runs the hardware checks that come before an activity for a chosen sport. It loads the sport's
 * preprocessing configuration, runs a heart-rate sensor phase, then a GPS phase or a
 * location-permission request, and shows Chroma screens whose buttons steer the flow. It ends in
 * onPrepared or, through abort, in onAborted. Phase results are cached in
 * HardwareInitializationState, so a re-run through continueSelection replays decided phases
 * instead of repeating them. Every subscription goes into one CompositeDisposable that stop
 * clears. Separately, a warning for the preferred sensor is computed into two BehaviorSubjects and
 * only released once the user is marked as warned.
 */
package com.torrodex.coach.presentation.common.delegates.hardware

import android.Manifest
import android.content.Context
import android.os.Build
import com.torrodex.coach.domain.activity.preprocessing.ActivityPreProcessingInteractor
import com.torrodex.coach.domain.activity.preprocessing.PreProcessingConfiguration
import com.torrodex.coach.domain.boundaries.DCPreferredSensor
import com.torrodex.coach.domain.boundaries.PermissionsProvider
import com.torrodex.coach.domain.boundaries.SelectedSportProvider
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.domain.entities.sport.DCSport
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.HrSensorProcessor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.Chroma.ButtonKind
import com.torrodex.coach.presentation.common.chroma.Chroma.ButtonKind.BUTTON_KIND_ALT_1
import com.torrodex.coach.presentation.common.chroma.Chroma.ButtonKind.BUTTON_KIND_ALT_2
import com.torrodex.coach.presentation.common.chroma.Chroma.ButtonKind.BUTTON_KIND_MAIN
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.chroma.ChromaResult
import com.torrodex.coach.presentation.common.delegates.hardware.HardwareInitializationState.HrProcessingResult
import com.torrodex.coach.presentation.common.delegates.hardware.HardwareInitializationState.HrProcessingResult.DONE_FORGET
import com.torrodex.coach.presentation.common.delegates.hardware.HardwareInitializationState.HrProcessingResult.DONE_SKIP
import com.torrodex.coach.presentation.common.delegates.hardware.HardwareInitializationState.HrProcessingResult.DONE_SUCCESS
import com.torrodex.coach.presentation.common.delegates.hardware.gps.HardwareGpsDelegate
import com.torrodex.coach.presentation.common.delegates.hardware.gps.HardwareGpsDelegateState
import com.torrodex.coach.presentation.common.delegates.hardware.hr.HardwareHrDelegate
import com.torrodex.coach.presentation.common.delegates.hardware.hr.HardwareHrDelegateState
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class HardwarePresentationDelegate @Inject constructor(
    private val context: Context,
    private val selectedSportProvider: SelectedSportProvider,
    private val hrSensorProcessor: HrSensorProcessor,
    internal val hrSensorProvider: DCPreferredSensor,
    internal val preprocessor: ActivityPreProcessingInteractor,
    internal val schedulers: SchedulersWrapper,
    private val chromaController: ChromaController,
    internal val permissionsProvider: PermissionsProvider
) {

    // --------------------------------------------------------------------------------------------
    // Presenter-facing interface
    // --------------------------------------------------------------------------------------------

    lateinit var onPrepared: (DCSport) -> Unit

    /**
     * Only stop(true), reached through abort, invokes this. Being lateinit, it must be assigned
     * before any path can abort, or the call throws UninitializedPropertyAccessException.
     */
    lateinit var onAborted: () -> Unit

    /**
     * checkHr calls this when bluetooth is off and state still allows a request, and then waits
     * without calling its own continuation. The default simply re-runs the whole check, so a
     * replacement must eventually lead back to continueSelection or abort.
     */
    var onBluetoothRequest: () -> Unit = { continueSelection("BLE request") }

    @Suppress("unused")
    var onLocationRequest: () -> Unit = { continueSelection("GEO request") }

    /**
     * Set by abort and cleared by selectSport. The HR and GPS delegate callbacks read it, so
     * states arriving after an abort only tear down their own work instead of driving the flow
     * further.
     */
    internal val aborted = AtomicBoolean(false)

    /**
     * Read from resources on the first processing start and handed unchanged to every HR and GPS
     * delegate as their timeout.
     */
    private val connectionTimeout: Int by lazy {
        context.resources.getInteger(R.integer.sensor_scanning_duration)
    }

    /**
     * Holds every subscription of a run, including each phase's choiceWork. clear() cancels
     * pending screens, timers, configuration loads and permission requests, but leaves the
     * container usable for the next run.
     */
    private val work = CompositeDisposable()

    internal val state = HardwareInitializationState()

    /**
     * Clears the aborted flag first, so callbacks of the new run are not discarded as belonging to
     * an aborted one.
     */
    fun selectSport(sportId: Int) {
        aborted.set(false)
        selectedSportProvider.setSelectedSportId(sportId)

        preprocessor.prepareSensorAutoConnect(true)
        preprocessor.startProcessorService()
        // Storing the sport id here lets continueSelection later re-run the check for the same
        // sport.
        state.reset(true, sportId)

        checkEverything(sportId)
    }

    /**
     * With no preferred sensor, publishes an empty warning. With a sensor but auto-connect off,
     * publishes nothing and the previous value stays. The RUNNING configuration is used whatever
     * sport is selected. The checks go in order: a permission banner first, then missing location
     * (only counted for a BLE-cached sensor), then bluetooth. For example, permission granted,
     * location off, sensor cached and bluetooth off gives NO_LOCATION. The config load sits in
     * work, so a stop before it arrives drops this update.
     */
    fun checkWarnings() = hrSensorProvider.getSensor()?.let {
        if (hrSensorProvider.isAutoConnectEnabled()) {
            withConfigurationOf(DCBrand.RUNNING.sportId) { config ->
                val warning = if (getPermissionWarningBanner(config)) {
                    HrSensorAvailability.NO_PERMISSION
                } else if (!config.isLocation && hrSensorProcessor.isBleCached(it)) {
                    HrSensorAvailability.NO_LOCATION
                } else if (!config.isBluetooth) {
                    HrSensorAvailability.NO_BLUETOOTH
                } else {
                    null
                }
                warningSubject.onNext(PrimitiveWrapper.of(warning))
            }
        }
    } ?: warningSubject.onNext(PrimitiveWrapper.empty())

    /**
     * Opens the gate in observePermissionWarnings; because both subjects replay, the current
     * warning is emitted at once.
     */
    fun showWarningsImmediately() {
        userWarned.onNext(true)
    }

    /**
     * Returns true only while the user is not yet warned and the current warning is NO_PERMISSION
     * or NO_LOCATION. Every call marks the user as warned, so a second call returns false and the
     * warning stream starts emitting.
     */
    fun willShowUserWarningRationale(): Boolean {
        val must = userWarned.getValue() == false && REQUIRES_RATIONALE.contains(warningSubject.getValue()?.getValue())

        userWarned.onNext(true)
        return must
    }

    /**
     * Re-checks warnings on the main thread whenever the connection conditions of the presented
     * sensor change. switchMap drops the old sensor's stream when the sensor changes, and an
     * absent sensor yields an empty stream. The returned Disposable is not added to work, so stop
     * does not end it and the caller must dispose it.
     */
    fun runWarningWatcher() = hrSensorProvider.observeSensor()
            .switchMap {
                if (it.isPresented) {
                    hrSensorProcessor.observeConnectionConditions(it.sensor)
                } else {
                    Flowable.empty()
                }
            }
            .observeOn(schedulers.main)
            .subscribeBy(onNext = {
                checkWarnings()
                log.warn("trigger changed to " + it)
            })

    /**
     * Starts with an empty warning. While userWarned is false, every combined pair is filtered
     * out. Afterwards, each new warning passes, and distinctUntilChanged drops one equal to the
     * previous emission.
     */
    fun observePermissionWarnings(): Flowable<PrimitiveWrapper<HrSensorAvailability>> = Flowables
            .combineLatest(
                userWarned.toFlowable(BackpressureStrategy.LATEST),
                warningSubject.toFlowable(BackpressureStrategy.LATEST)
            )
            .filter { (launchMode, _) ->
                launchMode
            }
            .map { (_, warning) ->
                warning
            }
            .startWith(PrimitiveWrapper.empty())
            .distinctUntilChanged()

    /**
     * A sport id of zero or less means no sport is held, so the flow aborts and onAborted fires.
     * Warnings are refreshed in either case.
     */
    fun continueSelection(from: String = "presenter") {
        log.debug("continueSelection($from)")

        val sport = state.currentSportId

        if (sport > 0) {
            checkEverything(state.currentSportId)
        } else {
            abort()
        }

        checkWarnings()
    }

    /**
     * Stops silently: neither preprocessor.abort nor onAborted runs, and the aborted flag stays
     * unchanged.
     */
    fun onBackPressed() {
        stop(false)
    }

    fun onDestroy() {
        stop(false)
    }

    /**
     * Only abort passes notify = true; every other caller tears down quietly.
     */
    private fun stop(notify: Boolean = true) {
        state.reset(notify)
        work.clear()

        if (notify) {
            preprocessor.abort()
            onAborted()
        }

        chromaController.close()
    }

    /**
     * The stop(false) first cancels the previous run's subscriptions and closes any screen, so
     * each re-entry works from a freshly loaded configuration.
     */
    private fun checkEverything(sportId: Int) {
        log.debug("checkEverything($sportId)")

        stop(false)
        withConfigurationOf(sportId, ::handleConfiguration)
    }

    /**
     * Outdoor with permission granted runs the HR phase, then the GPS phase, then completes.
     * Indoor completes straight after HR. Without permission, R and later go to handleConfigR. On
     * older versions, the flow completes without location if the user was already asked through
     * Chroma, or if state forbids another request. Otherwise it asks and re-runs the check via
     * continueSelection.
     */
    private fun handleConfiguration(config: PreProcessingConfiguration) {
        checkHr(config) { needKeepConnected ->
            preprocessor.prepareSensorAutoConnect(needKeepConnected)

            if (config.sport.isIndoor) {
                complete(config)
            } else if (config.permission.isGranted) {
                checkGps(config) {
                    complete(config)
                }
            } else {
                // we not know here location status
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    // R and higher Android
                    handleConfigR(config)
                } else {
                    // M..Q Android
                    if (config.permission.isAskedWithChroma) {
                        complete(config)
                    } else if (state.canRequestLocationPermission(false)) {
                        checkPermission {
                            preprocessor.restartLocations()
                            continueSelection("Permission request")
                        }
                    } else {
                        complete(config)
                    }
                }
            }
        }
    }

    /**
     * Asks for permission either when a rationale should be shown and the permission is not
     * banned, or while state still allows a request. Otherwise it completes without location.
     */
    internal fun handleConfigR(config: PreProcessingConfiguration) {
        if (config.permission.isShouldShowRationale && !config.permission.isBanned) {
            // need to show rationale
            checkPermission {
                preprocessor.restartLocations()
                continueSelection("Permission request")
            }
        } else if (state.canRequestLocationPermission(false)) {
            checkPermission {
                preprocessor.restartLocations()
                continueSelection("Permission request")
            }
        } else {
            complete(config)
        }
    }

    /**
     * A cached phase result is replayed at once. A sensor that is absent or not auto-connected
     * yields false, so the sensor is not kept connected. Location only matters for a BLE-cached
     * sensor; with location off the phase yields false in both branches. The lazies keep
     * isBleCached from being called when bluetooth is already off.
     */
    private fun checkHr(config: PreProcessingConfiguration, onNext: (Boolean) -> Unit) {

        state.hrPhaseResult?.let { state ->
            log.debug("BLE repeat [${getMark(state.success)}]")
            onNext(state.success)
            return
        }

        if (!config.hr.isPresented || !config.hr.isAutoConnect) {
            onNext(false)
            return
        }

        val bleEnabled = lazy { config.isBluetooth }
        val geoEnabled = lazy { config.isLocation || !hrSensorProcessor.isBleCached(config.hr.sensor) }

        if (!bleEnabled.value) {
            if (state.canRequestHr(false)) {
                // config denied bt request, we need to call onBluetoothRequest() and next iteration
                log.debug("HR failed (lack of bluetooth), will request once")
                onBluetoothRequest()
            } else {
                log.debug("HR failed (lack of bluetooth) + can't request")
                onNext(false)
            }
        } else if (!geoEnabled.value) {
            if (state.canRequestGps(false)) {
                // location request isn't supported, so HR is skipped
                log.warn("HR failed (lack of location), should request, but not supported")
                onNext(false)
            } else {
                log.warn("HR failed (lack of location) + can't request")
                onNext(false)
            }
        } else {
            // The result is cached before onNext, so a later re-run replays it. DONE_FORGET
            // additionally forgets the sensor after the flow has moved on.
            state.replaceHrDelegate {
                startHrProcessing {
                    log.info("BLE [${getMark(it.success)}]")

                    state.hrPhaseResult = it
                    onNext(it.success)

                    if (it == HrProcessingResult.DONE_FORGET) {
                        preprocessor.forgetSensor()
                    }
                }
            }
        }
    }

    /**
     * The same pattern as checkHr: a cached result is replayed, and indoor sports or location off
     * yield false without starting a delegate. Only a real GPS run stores its result.
     */
    internal fun checkGps(config: PreProcessingConfiguration, onNext: (Boolean) -> Unit) {
        state.gpsPhaseResult?.let { gpsOk ->
            log.info("GPS repeat [${getMark(gpsOk)}]")
            onNext(gpsOk)
            return
        }

        if (config.sport.isIndoor) {
            onNext(false)
        } else if (!config.isLocation) {
            if (state.canRequestGps(false)) {
                onNext(false)
            } else {
                onNext(false)
            }
        } else {
            state.replaceGpsDelegate {
                startGpsProcessing { gpsOk ->
                    log.info("GPS [${getMark(gpsOk)}]")

                    state.gpsPhaseResult = gpsOk
                    onNext(gpsOk)
                }
            }
        }
    }

    /**
     * choiceWork is added to work, so stop also cancels this phase's screens. Each new delegate
     * state clears the previous screen's subscription before reacting.
     */
    internal fun startHrProcessing(onFinished: (HrProcessingResult) -> Unit): HardwareHrDelegate {
        val choiceWork = CompositeDisposable().also { work += it }
        val delegate = HardwareHrDelegate(connectionTimeout, preprocessor, schedulers)

        val clearWork = {
            choiceWork.clear()
            delegate.stop()
        }

        val postError: () -> Unit = {
            clearWork()
            abort()
        }

        val postResult: (HrProcessingResult) -> Unit = {
            clearWork()
            onFinished(it)
        }

        delegate.start { state ->
            if (aborted.get()) {
                clearWork()
                return@start
            }

            log.debug("HR State changed: $state")

            choiceWork.clear()
            when (state) {
                HardwareHrDelegateState.CHROMA_CONNECTING -> {
                    // Chooses the watch-specific screen when the preferred sensor is a Kalenji
                    // watch, and falls back to the generic one when there is no sensor.
                    val chroma = hrSensorProvider.getSensor()?.let {
                        if (it.isKalenjiWatch) {
                            Chroma.SESSION_KALENJI_WATCH_SEARCHING
                        } else {
                            Chroma.SESSION_SENSOR_SEARCHING
                        }
                    } ?: Chroma.SESSION_SENSOR_SEARCHING

                    // ALT_1 skips the sensor, ALT_2 skips and forgets it, and any other button
                    // aborts; back also aborts, inside openChromaForChoice.
                    choiceWork += openChromaForChoice(chroma) {
                        when (it) {
                            BUTTON_KIND_ALT_1 -> {
                                postResult(DONE_SKIP)
                            }
                            BUTTON_KIND_ALT_2 -> {
                                postResult(DONE_FORGET)
                            }
                            else -> {
                                postError()
                            }
                        }
                    }
                }
                HardwareHrDelegateState.CHROMA_RETRY -> {
                    val chroma = hrSensorProvider.getSensor()?.let {
                        if (it.isKalenjiWatch) {
                            Chroma.SESSION_KALENJI_WATCH_NOT_CONNECTED
                        } else {
                            Chroma.SESSION_SENSOR_NOT_CONNECTED
                        }
                    } ?: Chroma.SESSION_SENSOR_NOT_CONNECTED

                    choiceWork += openChromaForChoice(chroma) {
                        when (it) {
                            BUTTON_KIND_MAIN -> {
                                // This delegate is stopped before a fresh one replaces it with the
                                // same onFinished, so only the new delegate reports the result.
                                clearWork()
                                this@HardwarePresentationDelegate.state.replaceHrDelegate {
                                    startHrProcessing(onFinished)
                                }
                            }
                            else -> {
                                postResult(DONE_SKIP)
                            }
                        }
                    }
                }
                HardwareHrDelegateState.SUCCESS -> {
                    // The connected screen stays up for one second before the phase reports
                    // success.
                    choiceWork += openChromaForTime(Chroma.SESSION_SENSOR_CONNECTED) {
                        postResult(DONE_SUCCESS)
                    }
                }
                HardwareHrDelegateState.FAIL -> postResult(DONE_SKIP)
                else -> {}
            }
        }

        return delegate
    }

    /**
     * Mirrors startHrProcessing. On the searching screen, ALT_1 continues without GPS, and any
     * other button or back aborts.
     */
    internal fun startGpsProcessing(onFinished: (Boolean) -> Unit): HardwareGpsDelegate {
        val choiceWork = CompositeDisposable().also { work += it }
        val delegate = HardwareGpsDelegate(connectionTimeout, preprocessor, schedulers)

        val clearWork = {
            choiceWork.clear()
            delegate.stop()
        }

        val postError: () -> Unit = {
            clearWork()
            abort()
        }

        val postResult: (Boolean) -> Unit = {
            clearWork()
            onFinished(it)
        }

        delegate.start { state ->
            if (aborted.get()) {
                clearWork()
                return@start
            }

            log.debug("GPS State changed: $state")

            choiceWork.clear()
            when (state) {
                HardwareGpsDelegateState.CHROMA_SEARCHING -> {
                    choiceWork += openChromaForChoice(Chroma.SEARCHING_GPS) {
                        when (it) {
                            BUTTON_KIND_ALT_1 -> {
                                postResult(false)
                            }
                            else -> {
                                postError()
                            }
                        }
                    }
                }
                HardwareGpsDelegateState.SUCCESS -> postResult(true)
                HardwareGpsDelegateState.FAIL -> postResult(false)
                else -> {}
            }
        }

        return delegate
    }

    /**
     * The explanation screen comes first. Its main button requests, and any other button opens a
     * confirmation screen. There, main requests and anything else calls onFinished without asking.
     * Both location permissions are recorded as asked before the system request. onFinished runs
     * on success and on error alike, so the flow always resumes.
     */
    internal fun checkPermission(onFinished: () -> Unit) {
        val request: () -> Unit = {
            log.debug("Permission.request()")

            preprocessor.rememberPermissionAsked(Manifest.permission.ACCESS_FINE_LOCATION)
            preprocessor.rememberPermissionAsked(Manifest.permission.ACCESS_COARSE_LOCATION)

            work += permissionsProvider.requestEachCombined(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
                .observeOn(schedulers.main)
                .subscribe({
                    onFinished()
                }, {
                    onFinished()
                })
        }

        openPermissionExplanation(request) {
            openPermissionConfirmation(request, onFinished)
        }
    }

    /**
     * Feeds the NO_PERMISSION warning in checkWarnings.
     */
    private fun getPermissionWarningBanner(config: PreProcessingConfiguration): Boolean {
        // we must show warning if:
        // 0. permission is not granted
        // 1. we already asked with explanation
        return (!config.permission.isGranted && config.permission.isAskedWithChroma)
    }

    /**
     * The let runs on a nullable value, so the body always runs. A missing phase result is logged
     * as failed. stop(false) cancels all remaining work before onPrepared hands over the sport.
     */
    internal fun complete(config: PreProcessingConfiguration) {
        state.hrPhaseResult.let { hrSuccess ->
            val gpsResult = state.gpsPhaseResult

            log.info("Start dashboard! BLE [${getMark(hrSuccess?.success)}]. GPS [${getMark(gpsResult)}].")
            stop(false)
            chromaController.close()

            preprocessor.startProcessingInitialization()

            onPrepared(config.sport)
        }
    }

    /**
     * The flag is set first, so delegate callbacks still in flight only clean up. stop(true) then
     * aborts the preprocessor and calls onAborted, and finally the sensor is disconnected.
     */
    internal fun abort() {
        log.debug("abort and notify")
        aborted.set(true)
        stop(true)
        hrSensorProcessor.disconnect("PreProcessor(abort)")
    }

    /**
     * The main button triggers the request; any other button moves on to onNext; back aborts
     * through openChromaForChoice.
     */
    private fun openPermissionExplanation(onRequest: () -> Unit, onNext: () -> Unit) {
        work += openChromaForChoice(Chroma.ASK_GPS_PERM) {
            when (it) {
                BUTTON_KIND_MAIN -> {
                    onRequest()
                }
                else -> {
                    onNext()
                }
            }
        }
    }

    internal fun openPermissionConfirmation(onRequest: () -> Unit, onNext: () -> Unit) {
        work += openChromaForChoice(Chroma.ASK_GPS_PERM_CONFIRM) {
            when (it) {
                BUTTON_KIND_MAIN -> {
                    onRequest()
                }
                else -> {
                    onNext()
                }
            }
        }
    }

    /**
     * The configuration arrives on the main thread. Any load error aborts the whole flow,
     * including loads started from checkWarnings.
     */
    private fun withConfigurationOf(sportId: Int, body: (PreProcessingConfiguration) -> Unit) {
        work += preprocessor
            .getConfigurationForSport(sportId)
            .observeOn(schedulers.main)
            .subscribe({ config ->
                body(config)
            }, {
                abort()
            })
    }

    /**
     * Disposing the result before the second elapses cancels onClosed, but the screen stays shown.
     */
    internal fun openChromaForTime(chroma: Chroma, onClosed: () -> Unit): Disposable {
        chromaController.show(chroma)

        val disposable = Completable
            .timer(1, TimeUnit.SECONDS)
            .observeOn(schedulers.main)
            .subscribe {
                onClosed()
            }

        work += disposable
        return disposable
    }

    /**
     * Button clicks are passed on with their kind, back aborts, and other results are ignored. The
     * returned Disposable is also in work, so callers may additionally track it per phase.
     */
    internal fun openChromaForChoice(
        chroma: Chroma,
        onButton: (ButtonKind) -> Unit
    ): Disposable {
        chromaController.show(chroma)

        val disposable = chromaController
            .observeChromaActions(chroma)
            .observeOn(schedulers.main)
            .subscribe {
                log.debug("$chroma: $it")

                when (it) {
                    is ChromaResult.ButtonClicked -> {
                        onButton(it.id)
                    }
                    ChromaResult.BackClicked -> {
                        abort()
                    }
                    else -> {}
                }
            }

        work += disposable
        return disposable
    }

    // --------------------------------------------------------------------------------------------
    // Private data
    // --------------------------------------------------------------------------------------------

    private val userWarned: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Starts empty and holds the latest result of checkWarnings for observePermissionWarnings and
     * willShowUserWarningRationale.
     */
    private val warningSubject: BehaviorSubject<PrimitiveWrapper<HrSensorAvailability>> =
        BehaviorSubject.createDefault(PrimitiveWrapper.empty())

    companion object {
        // NO_BLUETOOTH is not listed, so a bluetooth warning alone never makes
        // willShowUserWarningRationale return true.
        private val REQUIRES_RATIONALE = listOf(
            HrSensorAvailability.NO_PERMISSION,
            HrSensorAvailability.NO_LOCATION
        )

        internal val log by lazyLogger("HardwareDelegate")

        // Both null and false map to the cross mark, so an undecided phase logs as failed.
        internal fun getMark(value: Boolean?) = if (value == true) "\u2714" else "\u2717"
    }
}
