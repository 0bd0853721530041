/*
 * Drives a heart-rate sensor screen: it scans for sensors while showing a progress bar, lets the
 * user pick one and connects to it, and opens chroma dialogs for empty scans, connect errors and
 * the connecting and connected states. Scans, and connects that are retried from a dialog or from
 * a pending sensor, first go through the bluetoothDelegate permission check and then its
 * requestPlain callback before the sensor processor is called. Scan, progress and connect
 * subscriptions are kept in separate fields, so resetAll can cancel all three. The scan field also
 * serves as the is-scanning flag, and scan results reach viewModel on the main scheduler.
 */
package com.torrodex.coach.articles.hrsensor

import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.blepermission.BlePermissionPresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.articles.chroma.ChromaAction
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import io.reactivex.rxkotlin.Observables
import com.torrodex.coach.articles.i41.f
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.mvp.AwaitOpeningAnimationErrorHandler
import com.torrodex.coach.articles.mvp.ChromaNextActionErrorHandler
import com.torrodex.coach.articles.mvp.ChromaNextButtonErrorHandler
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.router.ChromaRouter
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.contracts.SensorScanner
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.support.disposeSafely
import com.torrodex.coach.articles.tab.TabRouterSource
import io.reactivex.disposables.Disposable as Disposable
import com.torrodex.coach.presentation.model.pages.FollowUpPages
import com.torrodex.coach.presentation.model.pages.Pages
import com.geonaute.geonaute.R
import kotlin.properties.Delegates
import java.util.concurrent.TimeUnit

class HeartRateSensorScanPresenter(
    private val scanningSensorScreenParams: ScanningSensorScreenParams,
    private val buildConfig: BuildConfiguration,
    private val bluetoothDelegate: BlePermissionPresenter,
    private val viewModel: ScanningSensorViewModel,
    private val hrSensorProcessor: SensorScanner,
    private val chromaController: ChromaController,
    private val analyticsInteractor: ProfileListener,
    private val schedulers: SchedulersWrapper,
    private val chromaRouter: ChromaRouter,
    tabRouterProvider: TabRouterSource,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Set by connectSensor and read once by onBluetoothRequested, which then clears it, so a later
     * Bluetooth result with no pending sensor restarts the scan instead.
     */
    private var pendingSensor: HrSensor? = null
    private var progressDisposable: Disposable? = null
    private var scanDisposable: Disposable? = null
    private var connectDisposable: Disposable? = null

    /**
     * This block runs before the property initializers declared below it, because Kotlin
     * initializes in declaration order, so it may use only constructor parameters and inherited
     * members.
     */
    init {
        errorHandler.initialize(viewModel, log)
        bluetoothDelegate.attach(disposables, errorHandler, viewModel)
    }

    /**
     * Read once and reused both as the scan length passed to the scanner and as the scale of the
     * progress bar, so the two always agree.
     */
    private val maxProgressLazy by lazy { scanningSensorScreenParams.scanDuration }
    private val tabRouter = tabRouterProvider.router

    private val navigationPage = navigationManager.navigatorFor(FollowUpPages)
    /**
     * The key is built from the string forms of Pages and HomeTagPage, and it is used only by the
     * ALT_2 branch of handleChromaEvent.
     */
    private val navigationScanPage = navigationManager.navigatorFor("${Pages}_${FollowUpPages.Tabs.HomeTagPage}")

    override val titleResId = R.string.Settings_Scan_Search

    /**
     * Each assignment disposes the previously stored subscription, so only the latest dialog's
     * result wait stays alive, even when one dialog replaces another before its button is pressed.
     */
    private var chromaResultDisposable: Disposable? by Delegates.observable(null) { _, oldValue: Disposable?, _ ->
        oldValue.disposeSafely()
    }

    fun onBluetoothRequested(granted: Boolean) {
        if (buildConfig.type.isDebug) log.info("onBluetoothRequestedResult($granted)")
        if (granted) {
            // With a pending sensor the connect is retried through the permission check; without
            // one, stopScan starts a fresh scan.
            pendingSensor?.let { connectWithPermissionCheck(it) } ?: stopScan()
            pendingSensor = null
        } else {
            // A refused Bluetooth request leaves the screen, closing any open chroma first.
            navigateBack()
        }
    }

    fun onLocationResult(granted: Boolean) {
        // Only a refusal is handled here: scanning and every running subscription are cancelled,
        // and a grant changes nothing.
        if (!granted) {
            setScanning(false)
            resetAll()
        }
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        // The first scan is deferred by 300 ms and delivered on the main scheduler, and a failure
        // is routed to AwaitOpeningAnimationErrorHandler rather than rescan.
        io.reactivex.Completable.timer(300, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.main)
            .S(::rescan, AwaitOpeningAnimationErrorHandler(this))
            .unsubscribeOnDestroy()
    }

    fun rescan() {
        if (buildConfig.type.isDebug) log.debug("rescan()")
        resetProgress()
        // setScanning(true) empties the result list; the setScanning(false) inside resetAll does
        // not, so this call has to stay.
        setScanning(true)
        resetAll()
        scanWithPermissionCheck()
    }

    override fun navigateBack() {
        chromaController.closeChroma(chromaRouter)
        tabRouter.exit()
    }

    /**
     * Connects straight away, without the permission check used by the retry paths, after stopping
     * the scan and any earlier connect.
     */
    fun selectSensor(sensor: HrSensor) {
        setScanning(false)
        resetAll()
        startSensorConnect(sensor)
    }

    private fun resetProgress() {
        // Idle state shows a full bar (1F); startProgress later drops it back to 0.
        viewModel.updateProgress(1F)
        progressDisposable.disposeSafely()
    }

    private fun setScanning(scanning: Boolean) {
        scanDisposable.disposeSafely()
        if (scanning) viewModel.updateResults(emptyList())
    }

    private fun resetAll() {
        resetProgress()
        setScanning(false)
        connectDisposable.disposeSafely()
    }

    /**
     * Tests only whether the field holds a reference, not whether that subscription has been
     * disposed; only stopScan and the scan's final lambda set it to null.
     */
    private val isScanning get() = scanDisposable != null
    private val computeMaxProgress get() = maxProgressLazy

    private fun connectWithPermissionCheck(device: HrSensor) {
        // On a refusal this callback does nothing, so no connect starts and no dialog is shown.
        bluetoothDelegate.checkAllBlePermissions { permission ->
            if (buildConfig.type.isDebug) log.info("connectWithBluetoothPermissionCheck(granted=${permission.isGranted()})")
            if (permission.isGranted()) {
                connectSensor(device)
            }
        }
    }

    // The sensor is kept until the Bluetooth request result arrives
    private fun connectSensor(device: HrSensor) {
        pendingSensor = device
        bluetoothDelegate.requestPlain { startSensorConnect(device) }
    }

    private fun startScan() {
        // A second call while a scan reference is held is ignored, which prevents two scanners and
        // two progress timers from running at once.
        if (isScanning) return
        resetProgress()
        startProgress()
        setScanning(true)
        startScanner()
    }

    private fun stopScan() {
        // Clearing the reference lets the guard in startScan pass, so despite its name this method
        // leads to a new scan once permissions allow.
        scanDisposable.disposeSafely()
        scanDisposable = null
        scanWithPermissionCheck()
    }

    private fun scanWithPermissionCheck() {
        bluetoothDelegate.checkAllBlePermissions { permission ->
            if (buildConfig.type.isDebug) log.info("scanWithBluetoothPermissionCheck(granted=${permission.isGranted()})")
            if (permission.isGranted()) {
                retryScanOnError()
            }
        }
    }

    private fun retryScanOnError() {
        bluetoothDelegate.requestPlain { startScan() }
    }

    private fun startProgress() {
        // Each emitted value is divided by computeMaxProgress: with a scan duration of 10, a value
        // of 5 shows 0.5 and a value of 10 shows 1.0; the second argument here would be 11.
        progressDisposable = io.reactivex.Flowable
            .x0(0, (computeMaxProgress + 1).toLong(), 0, 1, TimeUnit.SECONDS)
            .I0()
            .observeOn(schedulers.main)
            .W { viewModel.updateProgress(0f) }
            .e1(
                { viewModel.updateProgress(it / computeMaxProgress.toFloat()) }
                , { throwable -> errorHandler.reportUnexpected(throwable, "intervalRange") }
            )
            .unsubscribeOnDestroy()
    }

    private fun startScanner() {
        // Holds the latest list delivered by the scanner, so the log line and the two empty checks
        // below know whether anything was found.
        var results = emptyList<HrSensor>()
        scanDisposable = hrSensorProcessor
            .scan(log.name, computeMaxProgress)
            .observeOn(schedulers.main)
            .U { results = it }
            .P { log.info("[BLE CONNECT] scan: completed with {} sensors", results.size) }
            .S { log.warn("[BLE CONNECT] scan: {} -> {}", it.javaClass.simpleName, it.cause?.javaClass?.simpleName) }
            .N {
                // Clearing the reference here lets startScan run again after this scan ends; the
                // progress bar is reset and the processor is told the scan is finished.
                scanDisposable = null
                resetProgress()
                hrSensorProcessor.finishScan(log.name)
            }
            .e(
                { if (results.isEmpty()) showScanNoResult() },
                { if (results.isEmpty()) showScanTimeout() },
                { viewModel.updateResults(it) }
            )
            .unsubscribeOnDestroy()
    }

    private fun handleChromaEvent(
        event: ChromaAction,
        action: () -> Unit
    ) {
        // The dialog is closed before any button is handled, and events other than ButtonClicked,
        // or other button kinds, only close it.
        chromaController.closeChroma(chromaRouter)
        if (event is ChromaAction.ButtonClicked) {
            when (event.kind) {
                Chroma.ButtonKind.BUTTON_KIND_MAIN -> action()
                Chroma.ButtonKind.BUTTON_KIND_ALT_1 -> {
                    // Returning to ABOUT and then pushing HELP and ACCOUNT in that order leaves
                    // ACCOUNT on top with HELP beneath it.
                    tabRouter.backTo(Pages.ABOUT)
                    tabRouter.navigateTo(Pages.HELP)
                    tabRouter.navigateTo(Pages.ACCOUNT)
                }
                Chroma.ButtonKind.BUTTON_KIND_ALT_2 -> {
                    // Clears the tab stack, switches the follow-up navigator to the home tag page
                    // and clears that page's own stack.
                    tabRouter.backTo(null)
                    navigationPage.switchTo(FollowUpPages.Tabs.HomeTagPage)
                    navigationScanPage.backTo(null)
                }
                else -> {}
            }
        }
    }

    private fun showConnectError(device: HrSensor) {
        val chroma = Chroma.BLE_CONNECT_ERROR
        chromaController.openChroma(chromaRouter, chroma)
        // The main button retries the same device through connectWithPermissionCheck, so the
        // permission check runs again.
        chromaResultDisposable = chromaController
            .awaitFirstAction(chroma)
            .Z({ event -> handleChromaEvent(event) { connectWithPermissionCheck(device) } }, ChromaNextActionErrorHandler(this, chroma))
            .unsubscribeOnDestroy()
    }

    private fun showScanNoResult() {
        val chroma = Chroma.BLE_SCAN_NO_RESULT
        this.chromaController.openChroma(chromaRouter, chroma)
        // The main button calls stopScan, which clears the scan reference and scans again after
        // the permission check.
        chromaResultDisposable = chromaController
            .awaitFirstAction(chroma)
            .Z({ event -> handleChromaEvent(event) { stopScan() } }, ChromaNextActionErrorHandler(this, chroma))
            .unsubscribeOnDestroy()
    }

    private fun showScanTimeout() {
        val chroma = Chroma.BLE_SCAN_NO_RESULT
        chromaController.openChroma(chromaRouter, chroma)
        // Like showScanNoResult, the main button restarts scanning through stopScan.
        chromaResultDisposable = chromaController
            .awaitFirstAction(chroma)
            .Z({ event -> handleChromaEvent(event) { stopScan() } }, ChromaNextActionErrorHandler(this, chroma))
            .unsubscribeOnDestroy()
    }

    private fun startSensorConnect(device: HrSensor) {
        // Any earlier connect is cancelled first, so only one connect subscription is stored in
        // connectDisposable.
        connectDisposable.disposeSafely()
        connectDisposable = hrSensorProcessor
            .connect(log.name, device)
            .observeOn(schedulers.main)
            .k { hrSensorProcessor.finishConnect(log.name) }
            .o {
                // This back-click subscription is not stored in connectDisposable; pressing back
                // calls resetAll, which disposes the connect, progress and scan subscriptions.
                chromaController.openChroma(chromaRouter, Chroma.BLE_CONNECTING)
                chromaController.awaitBackClick(Chroma.BLE_CONNECTING).Z(
                    {
                        log.warn("Back was pressed during CONNECTING phase")
                        resetAll()
                    },
                    ChromaNextButtonErrorHandler(this, Chroma.BLE_CONNECTING)
                ).unsubscribeOnDestroy()
            }
            .m { chromaController.closeChroma(chromaRouter) }
            .t { connectedSensor ->
                analyticsInteractor.onProfileUpdated(AnalyticsEvents.UserEvents.userHrSensor(true))
                AnalyticsEvents.SettingsEvents.hrSensorConnect(connectedSensor)
                // The CONNECTED dialog is opened before the 500 ms Maybe on the next line is
                // returned from this lambda, and the last lambda of the chain navigates to
                // ConnectPage(true).
                chromaController.openChroma(chromaRouter, Chroma.BLE_CONNECTED)
                io.reactivex.Maybe.Q(500, TimeUnit.MILLISECONDS, schedulers.main)
            }.p { log.info("[BLE CONNECT] hr.connect: connected") }
            .l { log.warn("[BLE CONNECT] hr.connect: aborted (not connected)") }
            .n { log.warn("[BLE CONNECT] hr.connect: {} -> {}", it.javaClass.simpleName, it.cause?.javaClass?.simpleName) }
            .f(
                { showConnectError(device) },
                { chromaController.closeChroma(chromaRouter) },
                { tabRouter.navigateTo(Pages.ConnectPage(true)) }
            )
            .unsubscribeOnDestroy()
    }

    companion object
}
