/*
 * Drives the sensor settings screen. From creation to destruction it copies the preferred sensor's
 * name and auto-connect flag into the view model. While the user is active it streams the live
 * heart rate and connection problems into showBpm. Activation goes through the Bluetooth
 * delegate's check, which is handed startObserving; a refused Bluetooth request shows the
 * NO_BLUETOOTH error instead. The live streams are kept in liveSubscriptions, apart from the base
 * subscriptions, so becoming inactive drops them without ending the sensor name observation.
 */
package com.torrodex.coach.presentation.settings.user.sensor

import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.boundaries.DCPreferredSensor
import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.HrSensorProcessor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.MainTabPages
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

/**
 * The paired heart-rate sensor: its name, whether sessions connect to it, and its live heart rate
 * while the screen is shown.
 */
class SensorUserPresenter @Inject constructor(
    private val bluetoothDelegate: BluetoothPresenterDelegate,
    private val locationDelegate: LocationPresenterDelegate,
    private val preferredSensor: DCPreferredSensor,
    private val hrSensorProcessor: HrSensorProcessor,
    private val viewModel: SensorUserViewModel,
    private val analytics: AnalyticsInteractor,
    private val schedulers: SchedulersWrapper,
    private val chromaController: ChromaController,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * The delegates are given the base subscriptions, not liveSubscriptions, so stopObserving
     * never clears what they subscribe.
     */
    init {
        errorHandler.init(viewModel, log)
        bluetoothDelegate.init(subscriptions, errorHandler, viewModel)
        locationDelegate.init(subscriptions, errorHandler, viewModel)
    }

    override val title: Int = R.string.Settings_Sensor_My_sensor_title

    private val tabHostRouter = tabRouterProvider.tabHostRouter

    /**
     * The same tag is passed to hrSensorProcessor.observe and to disconnect, so a disconnect names
     * the observation this presenter started.
     */
    private val caller = "SensorUserPresenter"

    /**
     * The live heart rate and the connection conditions, held only while the user is on the screen.
     */
    private val liveSubscriptions = CompositeDisposable()

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // States that are not presented are skipped, so the view keeps the last name and flag it
        // showed. Errors here go to handle, while the live streams report theirs through
        // unexpected.
        preferredSensor.observeSensor()
            .observeOn(schedulers.main)
            .subscribe({ state ->
                if (state.isPresented) {
                    viewModel.showSensorName(state.sensor.name)
                    viewModel.showEnabled(state.isAutoConnect)
                }
            }, { errorHandler.handle(it, "observeSensor()") })
            .unsubscribeOnDestroy()
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        // If the presenter is destroyed while the user is still active, this disconnects the
        // processor.
        stopObserving()
    }

    override fun back() {
        // removePreferredSensor reuses back, so the chroma controller is also closed after a
        // sensor is forgotten.
        chromaController.close()
        tabHostRouter.exit()
    }

    fun onUserActive(active: Boolean) {
        // Becoming active hands startObserving to the Bluetooth check. Becoming inactive drops
        // both live streams and disconnects.
        if (active) bluetoothDelegate.checkBluetoothSensor(::startObserving) else stopObserving()
    }

    fun onBluetoothRequest(ok: Boolean) {
        if (ok) startObserving() else viewModel.showBpm(SensorState.Error(HrSensorAvailability.NO_BLUETOOTH))
    }

    fun toggleSensorEnabled(enabled: Boolean) {
        preferredSensor.setAutoConnectEnabled(enabled)
    }

    fun removePreferredSensor() {
        stopObserving()
        preferredSensor.forget()
        // The event is sent with false after forget() and before leaving the screen.
        analytics.triggerEvent(AnalyticsEventFactory.General.userHrSensor(false))
        back()
    }

    fun openInstructions() {
        tabHostRouter.navigateTo(MainTabPages.SettingsSensorTutorial)
    }

    fun openSensorSettings() = openBluetoothSettings()

    private fun startObserving() {
        // Clearing first means a second start, such as two activations in a row, replaces the
        // streams instead of stacking a second pair. Without a preferred sensor the method returns
        // here, and the heart-rate display keeps whatever it last showed.
        stopObserving()
        if (!preferredSensor.exists()) return
        val sensor = preferredSensor.sensor
        viewModel.showBpm(SensorState.Connecting)
        // AVAILABLE is filtered out, so only problem conditions reach the view, each as an Error.
        // A later AVAILABLE does not clear an error already shown.
        liveSubscriptions += hrSensorProcessor.observeConnectionConditions(sensor)
            .filter { it != HrSensorAvailability.AVAILABLE }
            .observeOn(schedulers.main)
            .subscribe({ viewModel.showBpm(SensorState.Error(it)) }, { errorHandler.unexpected(it, "observeConnectionConditions()") })
        // Each heart-rate value replaces the display with Connected, including over an Error shown
        // by the conditions stream.
        liveSubscriptions += hrSensorProcessor.observe(caller, sensor)
            .observeOn(schedulers.main)
            .subscribe({ viewModel.showBpm(SensorState.Connected(it)) }, { errorHandler.unexpected(it, "observe()") })
    }

    private fun stopObserving() {
        // A non-zero size means streams were started since the last clear, so disconnect is called
        // once per start. A second stopObserving in a row finds the set empty and skips it.
        if (liveSubscriptions.size() > 0) hrSensorProcessor.disconnect(caller)
        liveSubscriptions.clear()
    }
}
