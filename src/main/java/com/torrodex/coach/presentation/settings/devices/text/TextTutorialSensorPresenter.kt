/*
 * Shows two fixed steps once per presenter. On every attach it hands the sensor checks to a lazily
 * built SettingsChangeDelegate, which also receives the view's Bluetooth and location results. The
 * delegate's three condition flags collapse into one warning toggle on the view model.
 * openScanning is passed to the delegate by reference and is the only place the scanning screen is
 * opened, with the mode this tutorial was given.
 */
package com.torrodex.coach.presentation.settings.devices.text

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.SettingsChangeDelegate
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.DCNavigation
import com.torrodex.coach.presentation.settings.devices.text.model.StepResources
import com.torrodex.coach.presentation.settings.devices.text.model.TextTutorialDisplayParams
import com.torrodex.coach.presentation.settings.devices.text.model.TextTutorialParams
import javax.inject.Inject

/**
 * The written pairing tutorial: moisten the belt, put it on, then scan once Bluetooth, its
 * permissions and location are all on.
 */
class TextTutorialSensorPresenter @Inject constructor(
    private val bluetoothDelegate: BluetoothPresenterDelegate,
    private val locationDelegate: LocationPresenterDelegate,
    private val viewModel: TextTutorialSensorViewModel,
    private val params: TextTutorialParams,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Runs before the properties below, in declaration order, so the delegates hold the shared
     * subscriptions, error handler and view model before the lazy condition delegate can use them.
     */
    init {
        errorHandler.init(viewModel, log)
        bluetoothDelegate.init(subscriptions, errorHandler, viewModel)
        locationDelegate.init(subscriptions, errorHandler, viewModel)
    }

    override val title: Int = R.string.Settings_Instructions_Text_title

    private val tabHostRouter = tabRouterProvider.tabHostRouter

    /**
     * Built on first use, once this presenter is complete; the same instance serves every check
     * and every request result.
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
     * Steps are posted once, when the presenter is created, whereas the sensor checks rerun on
     * each attach.
     */
    override fun onPresenterCreated() {
        super.onPresenterCreated()
        viewModel.showSteps(TextTutorialDisplayParams(steps(), showBottomLabel = true))
    }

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

    private fun openScanning() {
        // Passes params.mode on unchanged: a tutorial opened in HrSensorSettingsMode.HR_SENSOR
        // opens the scanning screen in that same mode.
        tabHostRouter.navigateTo(DCNavigation.ScreenFragment("scanning sensor screen", params.mode))
    }

    /**
     * List order is display order: moisten first, then put the belt on. Each step pairs a title, a
     * description and a drawable.
     */
    private fun steps() = listOf(
        StepResources(
            UiL10n.resolveRawString(R.string.Settings_Instructions_Moisten_title),
            UiL10n.resolveRawString(R.string.Settings_Instructions_Moisten_description),
            R.drawable.moisten
        ),
        StepResources(
            UiL10n.resolveRawString(R.string.Settings_Instructions_Put_belt_title),
            UiL10n.resolveRawString(R.string.Settings_Instructions_Put_belt_description),
            R.drawable.belt_text_guide
        )
    )
}
