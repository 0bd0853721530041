/*
 * Drives a Bluetooth heart-rate sensor search screen: after a 300 ms delay it checks BLE
 * permissions and the Bluetooth adapter, runs a timed scan with a progress bar, and lists the
 * sensors found. When a sensor is picked, scanning stops and a connection starts; success shows a
 * connected dialog and opens the resting heart rate settings page. Connecting state and errors are
 * shown as chroma dialogs whose buttons retry or navigate elsewhere. Shared state is three
 * disposables plus a pending sensor, and a non-null scan disposable is what marks a scan as
 * running. Each restart first stops progress, scanner and connection, in that order.
 */
package com.torrodex.coach.presentation.settings.devices.scanning

import androidx.annotation.VisibleForTesting
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.domain.extensions.safeDispose
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.HrSensorProcessor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.chroma.ChromaResult
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.MainPages
import com.torrodex.coach.presentation.model.pages.MainTabPages
import com.torrodex.coach.presentation.settings.common.model.HrSensorSettingsMode
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.properties.Delegates
import org.slf4j.Logger

class ScanningSensorPresenter @Inject constructor(
    private val scanningSensorScreenParams: ScanningSensorScreenParams,
    private val buildConfig: BuildConfiguration,
    private val bluetoothDelegate: BluetoothPresenterDelegate,
    private val viewModel: ScanningSensorViewModel,
    private val hrSensorProcessor: HrSensorProcessor,
    private val chromaController: ChromaController,
    private val analytics: AnalyticsInteractor,
    private val schedulers: SchedulersWrapper,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Drives the progress bar ticks; stopProgress disposes it.
     */
    private var progressDisposable: Disposable? = null
    private var connectDisposable: Disposable? = null
    /**
     * Non-null means a scan is running (see checkScanInProgress). It is cleared in the scan's
     * doFinally and in rescanWithBluetoothPermissionCheck.
     */
    private var scanDisposable: Disposable? = null
    /**
     * Set before the Bluetooth adapter check so onBluetoothRequestedResult can resume connecting
     * to this sensor; null there means a fresh scan instead.
     */
    private var sensorToConnect: HrSensor? = null

    /**
     * One duration feeds both the scan length and the progress ticks, so the bar reaches 1.0 when
     * the scan time runs out.
     */
    private val seconds by lazy { scanningSensorScreenParams.scanDuration }
    private val mode = scanningSensorScreenParams.mode
    private val tabHostRouter = tabRouterProvider.tabHostRouter
    private val tabRouter = navigationManager.getRouter(MainPages)
    /**
     * Router key is built from the tab pages name and the Home tab; used only to clear the home
     * stack in handleRetryChromaChoiceAndClose.
     */
    private val mainHomeRouter = navigationManager.getRouter("${MainTabPages}_${MainPages.Tab.Home}")
    override val title = R.string.Settings_Scan_Search

    // Disposes the previous chroma result subscription whenever a new one is assigned
    private var chromaResultDisposable: Disposable? by Delegates.observable<Disposable?>(null) { _, oldValue, _ ->
        oldValue.safeDispose()
    }

    /**
     * Passing the presenter's subscriptions lets the delegate's own streams be released together
     * with the presenter's.
     */
    init {
        errorHandler.init(viewModel, log)
        bluetoothDelegate.init(subscriptions, errorHandler, viewModel)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        // On presenter start we need to wait for screen animation finish to start the scanning.
        Completable.timer(300, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.main)
            .subscribe(::rescan) { errorHandler.unexpected(it, "awaitOpeningAnimation()") }
            .apply { unsubscribeOnDestroy(this) }
    }

    override fun back() {
        chromaController.close() // Forcefully close any chroma that could be opened at the moment
        tabHostRouter.exit()
    }

    /**
     * Clears the current progress, shown results and any connection attempt before asking for
     * permissions again.
     */
    fun rescan() {
        developerModeLog { it.debug("rescan()") }
        stopProgress()
        stopScanner(true)
        stopSensorConnection()
        scanWithBluetoothPermissionCheck()
    }

    /**
     * Executes when user has clicked one on the sensor. The scanning has to be stopped and selected
     * sensor has to be connected.
     */
    fun selectSensor(sensor: HrSensor) {
        stopScanner(false)
        stopSensorConnection()
        startSensorConnection(sensor)
    }

    /**
     * With ok, a pending sensor is reconnected, otherwise a new scan starts, and the pending
     * sensor is cleared either way. A refusal leaves the screen.
     */
    fun onBluetoothRequestedResult(ok: Boolean) {
        developerModeLog { it.info("onBluetoothRequestedResult($ok)") }
        if (ok) {
            sensorToConnect?.also(::connectWithBluetoothPermissionCheck) ?: rescanWithBluetoothPermissionCheck()
            sensorToConnect = null
        } else {
            back()
        }
    }

    /**
     * Becoming inactive only stops work; nothing here restarts it when the user is active again.
     */
    fun onUserActive(active: Boolean) {
        if (!active) {
            stopScanner(false)
            stopSensorConnection()
        }
    }

    private fun scanWithBluetoothPermissionCheck() {
        bluetoothDelegate.checkAllBlePermissions { permission ->
            developerModeLog { it.info("scanWithBluetoothPermissionCheck(granted=${permission.granted})") }
            // A denied permission just ends here with no scan and no message.
            if (permission.granted) scanWithSensorCheck()
        }
    }

    private fun scanWithSensorCheck() {
        bluetoothDelegate.checkBluetoothSensor { performScan() }
    }

    private fun performScan() {
        // Guards against a second scan while scanDisposable is set.
        if (checkScanInProgress()) return

        stopProgress()
        runProgress()
        stopScanner(true)
        runScanner()
    }

    /**
     * intervalRange emits 0..seconds, first at once and then once a second. With seconds = 10, the
     * view gets 0.0, 0.1, … 1.0 over ten seconds. onBackpressureLatest keeps only the newest tick
     * if the main thread falls behind.
     */
    private fun runProgress() {
        progressDisposable = Flowable.intervalRange(0, (seconds + 1).toLong(), 0, 1, TimeUnit.SECONDS)
            .onBackpressureLatest()
            .observeOn(schedulers.main)
            .doOnSubscribe { viewModel.showProgress(NONE) }
            .subscribe(
                { viewModel.showProgress(it / seconds.toFloat()) },
                { errorHandler.unexpected(it, "intervalRange") }
            )
            .let { unsubscribeOnDestroy(it) }
    }

    /**
     * The bar is set to DONE before the ticker is disposed, so a stopped scan shows a full bar.
     */
    private fun stopProgress() {
        viewModel.showProgress(DONE)
        progressDisposable.safeDispose()
    }

    /**
     * results holds the last list emitted, so the terminal handlers can tell whether anything was
     * found. An error after a non-empty list shows no dialog. doFinally also runs on dispose: it
     * nulls scanDisposable so a new scan may start, completes the bar and stops the processor
     * scan.
     */
    private fun runScanner() {
        var results: List<HrSensor> = emptyList()
        scanDisposable = hrSensorProcessor.scan(log.name, seconds)
            .observeOn(schedulers.main)
            .doOnNext { results = it }
            .doOnComplete { log.info("[BLE CONNECT] scan: completed with {} sensors", results.size) }
            .doOnError { log.warn("[BLE CONNECT] scan: {} -> {}", it::class.java.simpleName, it.cause?.javaClass?.simpleName) }
            .doFinally { scanDisposable = null; stopProgress(); hrSensorProcessor.stopScan(log.name) }
            .subscribeBy(
                onNext = viewModel::showResults,
                onError = { if (results.isEmpty()) showScanGenericError() },
                onComplete = { if (results.isEmpty()) showScanNoResultsError() }
            )
            .let { unsubscribeOnDestroy(it) }
    }

    private fun checkScanInProgress() = scanDisposable != null

    /**
     * Passing true also clears the list on screen. Passing false keeps it visible, for example
     * while a picked sensor connects.
     */
    private fun stopScanner(isScanCanceledFromScreen: Boolean) {
        scanDisposable.safeDispose()
        if (isScanCanceledFromScreen) {
            viewModel.showResults(emptyList())
        }
    }

    private fun startSensorConnection(sensor: HrSensor) {
        connectDisposable.safeDispose() // For safety - try to dispose any existing subscription first

        // doFinally calls disconnect whenever this chain ends or is disposed. doOnSubscribe shows
        // the connecting dialog and listens for back on it; back calls stopSensorConnection, and
        // the resulting dispose closes the dialog through doOnDispose.
        connectDisposable = hrSensorProcessor.connect(log.name, sensor)
            .observeOn(schedulers.main)
            .doFinally { hrSensorProcessor.disconnect(log.name) }
            .doOnSubscribe {
                chromaController.show(Chroma.BLE_CONNECTING)
                chromaController.observeChromaNextBack(Chroma.BLE_CONNECTING)
                    .subscribe(
                        { log.warn("Back was pressed during CONNECTING phase"); stopSensorConnection() },
                        { errorHandler.unexpected(it, "observeChromaNextBack(${Chroma.BLE_CONNECTING})") }
                    )
                    .let { unsubscribeOnDestroy(it) }
            }
            .doOnDispose { chromaController.close() }
            .flatMap {
                analytics.triggerEvent(AnalyticsEventFactory.General.userHrSensor(true))
                when (mode) {
                    HrSensorSettingsMode.HR_SENSOR -> analytics.triggerEvent(AnalyticsEventFactory.Settings.hrSensorConnect(it))
                    HrSensorSettingsMode.KALENJI_WATCH -> analytics.triggerEvent(AnalyticsEventFactory.Settings.hr500Connect(it))
                    else -> Unit
                }

                chromaController.show(Chroma.BLE_CONNECTED)
                Maybe.timer(500L, TimeUnit.MILLISECONDS, schedulers.main)
            }
            .doOnSuccess { log.info("[BLE CONNECT] hr.connect: connected") }
            .doOnComplete { log.warn("[BLE CONNECT] hr.connect: aborted (not connected)") }
            .doOnError { log.warn("[BLE CONNECT] hr.connect: {} -> {}", it::class.java.simpleName, it.cause?.javaClass?.simpleName) }
            .subscribeBy(
                onError = { showConnectionError(sensor) },
                onComplete = { chromaController.close() },
                onSuccess = { tabHostRouter.navigateTo(MainTabPages.SettingsUserHrRest(true)) }
            )
            .let { unsubscribeOnDestroy(it) }
    }

    /**
     * Also stops progress and scanning, but keeps the shown results so the user can pick again.
     */
    @VisibleForTesting
    internal fun stopSensorConnection() {
        stopProgress()
        stopScanner(false)
        connectDisposable.safeDispose()
    }

    /**
     * Assigning chromaResultDisposable disposes the previous dialog listener through the
     * observable delegate.
     */
    private fun showScanNoResultsError() {
        chromaController.show(Chroma.BLE_SCAN_NO_RESULT)
        chromaResultDisposable = chromaController.observeChromaNextAction(Chroma.BLE_SCAN_NO_RESULT)
            .subscribe({ handleRetryChromaChoiceAndClose(it) { rescanWithBluetoothPermissionCheck() } }) { errorHandler.unexpected(it, "observeChromaNextAction(${Chroma.BLE_SCAN_NO_RESULT})") }
            .let { unsubscribeOnDestroy(it) }
    }

    /**
     * Uses the same dialog and retry path as an empty scan.
     */
    private fun showScanGenericError() {
        chromaController.show(Chroma.BLE_SCAN_NO_RESULT)
        chromaResultDisposable = chromaController.observeChromaNextAction(Chroma.BLE_SCAN_NO_RESULT)
            .subscribe({ handleRetryChromaChoiceAndClose(it) { rescanWithBluetoothPermissionCheck() } }) { errorHandler.unexpected(it, "observeChromaNextAction(${Chroma.BLE_SCAN_NO_RESULT})") }
            .let { unsubscribeOnDestroy(it) }
    }

    /**
     * Retry reconnects to the same sensor after the permission and Bluetooth checks run again.
     */
    private fun showConnectionError(sensor: HrSensor) {
        chromaController.show(Chroma.BLE_CONNECT_ERROR)
        chromaResultDisposable = chromaController.observeChromaNextAction(Chroma.BLE_CONNECT_ERROR)
            .subscribe({ handleRetryChromaChoiceAndClose(it) { connectWithBluetoothPermissionCheck(sensor) } }) { errorHandler.unexpected(it, "observeChromaNextAction(${Chroma.BLE_CONNECT_ERROR})") }
            .let { unsubscribeOnDestroy(it) }
    }

    /**
     * The dialog closes for any result; only button clicks act. MAIN runs onRetry. ALT_1 returns
     * to device settings and then pushes the tutorial and its video. ALT_2 empties the tab stack,
     * switches the main router to Home and resets the Home stack.
     */
    @VisibleForTesting
    internal fun handleRetryChromaChoiceAndClose(result: ChromaResult, onRetry: () -> Unit) {
        chromaController.close()
        (result as? ChromaResult.ButtonClicked)?.also {
            when (it.id) {
                Chroma.ButtonKind.BUTTON_KIND_MAIN -> onRetry()
                Chroma.ButtonKind.BUTTON_KIND_ALT_1 -> {
                    tabHostRouter.backTo(MainTabPages.SettingsDevice)
                    tabHostRouter.navigateTo(MainTabPages.SettingsSensorTutorial)
                    tabHostRouter.navigateTo(MainTabPages.SettingsSensorTutorialVideo)
                }
                Chroma.ButtonKind.BUTTON_KIND_ALT_2 -> {
                    tabHostRouter.backTo(null)
                    tabRouter.replaceScreen(MainPages.Tab.Home)
                    mainHomeRouter.backTo(null)
                }
                else -> Unit
            }
        }
    }

    @VisibleForTesting
    internal fun connectWithBluetoothPermissionCheck(sensor: HrSensor) {
        bluetoothDelegate.checkAllBlePermissions { permission ->
            developerModeLog { it.info("connectWithBluetoothPermissionCheck(granted=${permission.granted})") }
            if (permission.granted) connectWithSensorCheck(sensor)
        }
    }

    /**
     * Stored before the check so a Bluetooth enable request can resume this connection in
     * onBluetoothRequestedResult.
     */
    private fun connectWithSensorCheck(sensor: HrSensor) {
        sensorToConnect = sensor
        bluetoothDelegate.checkBluetoothSensor { selectSensor(sensor) }
    }

    /**
     * Nulling the field makes checkScanInProgress false, so performScan is not skipped.
     */
    @VisibleForTesting
    internal fun rescanWithBluetoothPermissionCheck() {
        scanDisposable.safeDispose()
        scanDisposable = null // Reset manually
        scanWithBluetoothPermissionCheck()
    }

    /**
     * The block runs only in developer-mode builds; being inline, it adds no lambda object.
     */
    private inline fun developerModeLog(block: (Logger) -> Unit) {
        if (buildConfig.type.isDeveloperMode) block.invoke(log)
    }

    companion object {
        /**
         * Progress fractions: NONE starts the bar and DONE shows it full.
         */
        private const val NONE = 0.0f
        private const val DONE = 1.0f
    }
}
