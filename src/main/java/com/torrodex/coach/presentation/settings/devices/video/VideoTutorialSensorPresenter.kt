/*
 * Runs the same condition flow as the written tutorial. A lazily built SettingsChangeDelegate
 * takes the checks and the view's Bluetooth and location results, and its three flags collapse
 * into one warning toggle. This screen has no params, so every onward route fixes
 * HrSensorSettingsMode.HR_SENSOR.
 */
package com.torrodex.coach.presentation.settings.devices.video

import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.SettingsChangeDelegate
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.DCNavigation
import com.torrodex.coach.presentation.settings.common.model.HrSensorSettingsMode
import com.torrodex.coach.presentation.settings.devices.text.model.TextTutorialParams
import javax.inject.Inject

/**
 * The video pairing tutorial of the heart-rate belt: scan once Bluetooth, its permissions and
 * location are all on, or read the written tutorial instead.
 */
class VideoTutorialSensorPresenter @Inject constructor(
    private val bluetoothDelegate: BluetoothPresenterDelegate,
    private val locationDelegate: LocationPresenterDelegate,
    private val viewModel: VideoTutorialSensorViewModel,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Declared before the properties, so the delegates share the subscriptions, error handler and
     * view model before the lazy condition delegate is first used.
     */
    init {
        errorHandler.init(viewModel, log)
        bluetoothDelegate.init(subscriptions, errorHandler, viewModel)
        locationDelegate.init(subscriptions, errorHandler, viewModel)
    }

    override val isToolbarVisible = false

    private val tabHostRouter = tabRouterProvider.tabHostRouter

    /**
     * Built on first use, after construction, so this and ::openScanning refer to a complete
     * presenter by then.
     */
    private val sensorConditions by lazy {
        SettingsChangeDelegate(this, bluetoothDelegate, locationDelegate, null, ::openScanning).apply {
            // The warning shows while any of the three conditions is missing.
            onToggleSensorWarnings = { permission, bluetooth, location ->
                viewModel.showWarning(!(permission && bluetooth && location))
            }
        }
    }

    /**
     * The checks rerun on each attach through the same delegate instance.
     */
    override fun onViewModelAttached() {
        super.onViewModelAttached()
        sensorConditions.onAttach()
    }

    override fun back() {
        tabHostRouter.exit()
    }

    fun openMostRelativeSettings() = sensorConditions.openSensorSettings()

    fun openScanningWithChecks() = sensorConditions.checkConditionsForScanning()

    fun checkBluetoothRequestResult(ok: Boolean) = sensorConditions.checkBluetoothRequestResult(ok)

    fun checkLocationRequestResult(ok: Boolean) = sensorConditions.checkLocationRequestResult(ok)

    /**
     * The written tutorial receives HR_SENSOR and forwards its mode to the scanning screen, so
     * both paths open scanning in HR_SENSOR.
     */
    fun openTextTutorial() {
        tabHostRouter.navigateTo(
            DCNavigation.ScreenFragment("text tutorial pairing screen", TextTutorialParams(HrSensorSettingsMode.HR_SENSOR))
        )
    }

    /**
     * Private and passed to the delegate by reference, so it is reached only from there.
     */
    private fun openScanning() {
        tabHostRouter.navigateTo(DCNavigation.ScreenFragment("scanning sensor screen", HrSensorSettingsMode.HR_SENSOR))
    }
}
