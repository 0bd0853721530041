/*
 * Runs the sensor instructions screen. It fills the view model with a header and six labels, sends
 * help, advice, back and settings actions through the tab router, and keeps the connect button's
 * enabled state in step with the permission, Bluetooth and location checks. A lazily built
 * SensorGate combines the Bluetooth and location delegates and reports their joint state through a
 * callback into the view model. Callers pass Bluetooth and location request results into the
 * presenter, which hands them on to the gate. Attaching the view model populates the screen, and
 * destroying the presenter disposes the online action delegate.
 */
package com.torrodex.coach.articles.fragment

import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.blepermission.BlePermissionPresenter
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.collapsing.SensorGate
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.presentation.settings.devices.instructions.model.InstructionsDisplayLabels
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.location5.LocationChecker
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.common.AdviceType
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.presentation.model.pages.AdvicePage
import com.torrodex.coach.presentation.model.pages.Pages2
import com.geonaute.geonaute.R

class SensorInstructionsPresenter(
    private val bluetoothDelegate: BlePermissionPresenter,
    private val locationDelegate: LocationChecker,
    private val onlineActionDelegate: DelayedRetryController,
    private val viewModel: SensorInstructionsViewModel,
    private val analyticsInteractor: ProfileListener,
    tabRouterProvider: TabRouterSource,
    errorHandler: ErrorPresentationHandler,
    chromaController: ChromaController,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager,
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {


    // The button is enabled only when permission, Bluetooth and GPS are all available.
    private val presenterLazy = lazy {
        // The gate is built only on the first read of sensorPresenter, so it never receives this
        // presenter before the constructor, tabRouter and the init block have finished; its
        // settings callback navigates to the account page.
        SensorGate(
            this,
            bluetoothDelegate,
            locationDelegate,
            { },
            { openSettingsPage() },
        ).apply {
            setOnToggleSensorWarnings { hasPermissions, bleEnabled, locationEnabled ->
                logger.debug("button disabled, because of(permission: {}, ble: {}, gps: {})", hasPermissions, bleEnabled, locationEnabled)
                // All three flags must hold, so (true, true, false) posts false.
                viewModel.setButtonEnabled(hasPermissions && bleEnabled && locationEnabled)
            }
        }
    }

    private val tabRouter = tabRouterProvider.getRouter()
    private var backEnabled = false

    /**
     * The analytics event is recorded before navigating to the goals page.
     */
    private fun trackAndOpenPage() {
        analyticsInteractor.onProfileUpdated(AnalyticsEvents.SettingsEvents.hrSensorList())
        tabRouter.navigate(Pages2.GoalsPage)
    }

    /**
     * Each string is resolved when called, and the positional order must match the
     * InstructionsDisplayLabels constructor: title, description, exists text, connect button,
     * doesn't-exist text, show sensors button.
     */
    private fun createLabels() = InstructionsDisplayLabels(
        TextFormatterImpl.getText(R.string.Settings_Sensor_Whats_title).toString(),
        TextFormatterImpl.getText(R.string.Settings_Sensor_Whats_description).toString(),
        TextFormatterImpl.getText(R.string.Settings_Sensor_Sensor_exist).toString(),
        TextFormatterImpl.getText(R.string.Settings_Sensor_Connect_sensor_button).toString(),
        TextFormatterImpl.getText(R.string.Settings_Sensor_Sensor_doesnt_exist).toString(),
        TextFormatterImpl.getText(R.string.Settings_Sensor_Show_sensors_button).toString(),
    )

    private val sensorPresenter: SensorGate
        get() = presenterLazy.value

    init {
        // The error handler gets the view model and logger before it is handed to the online
        // action and permission delegates.
        errorHandler.initialize(viewModel, logger)
        onlineActionDelegate.init(errorHandler, chromaController)
        bluetoothDelegate.attach(disposables, errorHandler, viewModel)
        locationDelegate.attach(disposables, errorHandler, viewModel)
    }


    private fun openSettingsPage() {
        tabRouter.navigate(Pages2.AccountPage)
    }

    fun navigateToCardioAdvice() {
        tabRouter.navigate(AdvicePage(AdviceType.ADVICE_CARDIO.text))
    }

    fun onHelpClicked() {
        trackAndOpenPage()
    }

    fun startSensorCheck() {
        // On success the button is enabled directly, whatever the gate's combined-state callback
        // last reported.
        sensorPresenter.openSensorSettings() {
            viewModel.setButtonEnabled(true)
            false
        }
    }

    override fun onViewModelAttached2() {
        super.onViewModelAttached2()
        // This is normally the first read of sensorPresenter, so the gate is created and attached
        // here, before the header and labels are posted.
        sensorPresenter.onAttach()
        viewModel.setHeader(
            R.drawable.pic_settings_hr,
            TextFormatterImpl.getStringHtml(R.string.Settings_Sensor_Title),
        )
        viewModel.setLabels(createLabels())
    }

    override fun onPresenterDestroy2() {
        super.onPresenterDestroy2()
        onlineActionDelegate.dispose()
    }

    /**
     * Toolbar visibility follows backEnabled, which starts false.
     */
    override fun isToolbarVisible() = backEnabled

    fun stopScanning() {
        // Forwards to the gate's checkConditionsForScanning.
        sensorPresenter.checkConditionsForScanning()
    }

    override fun navigateBack() {
        tabRouter.pop()
    }

    fun onBluetoothStateChanged(isEnabled: Boolean) {
        // Results of Bluetooth and location requests go straight to the gate, which re-evaluates
        // the button state.
        sensorPresenter.checkBluetoothRequestResult(isEnabled)
    }

    fun onLocationStateChanged(isEnabled: Boolean) {
        sensorPresenter.checkLocationRequestResult(isEnabled)
    }
}
