/*
 * Wires the Bluetooth and location delegates to this screen's view model, then lets one
 * SettingsChangeDelegate handle every sensor check. The view's buttons and the results of its
 * system requests all go into that delegate. The delegate reports three condition flags back, and
 * the view model uses them to restyle the buttons. openTutorial is private and is handed to the
 * delegate by reference, so the tutorial opens only through it. Every navigation goes through the
 * tab host router: back, the tutorial video, the sold-sensor list and the cardio article.
 */
package com.torrodex.coach.presentation.settings.devices.instructions

import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.AppLanguageInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.SettingsChangeDelegate
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate
import com.torrodex.coach.presentation.common.resources.DCHyperlinkArgs
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.ArticlesOpinionsPages
import com.torrodex.coach.presentation.model.pages.MainTabPages
import com.torrodex.coach.presentation.settings.common.model.HrSensorSettingsMode
import com.torrodex.coach.presentation.settings.devices.instructions.model.InstructionsDisplayLabels
import com.torrodex.coach.presentation.settings.devices.instructions.model.InstructionsParams
import javax.inject.Inject

/**
 * What a heart-rate sensor is for, and the way to pair one: the main button checks Bluetooth, its
 * permissions and location, then opens the pairing tutorial; the other one lists the sensors sold.
 */
class InstructionsSensorPresenter @Inject constructor(
    private val bluetoothDelegate: BluetoothPresenterDelegate,
    private val locationDelegate: LocationPresenterDelegate,
    private val params: InstructionsParams,
    private val viewModel: InstructionsSensorViewModel,
    private val analytics: AnalyticsInteractor,
    @Suppress("UNUSED_PARAMETER") languageInteractor: AppLanguageInteractor,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Init blocks and property initializers run in declaration order, so both delegates get the
     * shared subscriptions, error handler and view model before any property below is set or used.
     */
    init {
        errorHandler.init(viewModel, log)
        bluetoothDelegate.init(subscriptions, errorHandler, viewModel)
        locationDelegate.init(subscriptions, errorHandler, viewModel)
    }

    override val isToolbarVisible = false

    /**
     * A val read once at construction, so this presenter keeps the router the provider held at
     * that moment.
     */
    private val tabHostRouter = tabRouterProvider.tabHostRouter

    /**
     * Lazy, so the delegate is built on first use, from onViewModelAttached or a button. By then
     * this presenter is fully constructed and the delegates above are initialised.
     */
    private val sensorConditions by lazy {
        SettingsChangeDelegate(this, bluetoothDelegate, locationDelegate, null, ::openTutorial).apply {
            // Takes the permission, Bluetooth and location flags and forwards them unchanged, in
            // that order, to the view model.
            onToggleSensorWarnings = { permission, bluetooth, location ->
                viewModel.changeButtonsState(permission, bluetooth, location)
            }
        }
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        // Runs on every attach, so the condition delegate's attach step repeats each time a view
        // is attached.
        sensorConditions.onAttach()
        // The header text is resolved through UiL10n on each attach rather than stored.
        viewModel.showHeader(R.drawable.pic_settings_hr, UiL10n.resolveRawString(R.string.Settings_Sensor_Title))
        viewModel.showLabels(labels())
        // The list of the sensors sold is offered for the heart-rate belt only.
        viewModel.showAlternativeButton(params.mode == HrSensorSettingsMode.HR_SENSOR)
    }

    override fun back() {
        tabHostRouter.exit()
    }

    fun checkEverythingAndOpenTutorial() = sensorConditions.checkConditionsForScanning()

    fun openMostRelativeSettings() = sensorConditions.openSensorSettings()

    /**
     * The view reports the outcome of its Bluetooth request here. It reaches the same
     * SettingsChangeDelegate instance that ran the checks, as the location result at the next
     * method does.
     */
    fun onBluetoothRequestResult(ok: Boolean) = sensorConditions.checkBluetoothRequestResult(ok)

    fun onLocationRequestResult(ok: Boolean) = sensorConditions.checkLocationRequestResult(ok)

    /**
     * The analytics event is sent before navigating, once per tap.
     */
    fun openDiscoverSensors() {
        analytics.triggerEvent(AnalyticsEventFactory.Settings.hrSensorCompatibleSensors())
        tabHostRouter.navigateTo(MainTabPages.KalenjiWatch)
    }

    fun openCardioAdvice() {
        // The article is chosen by the cardio-advice hyperlink argument.
        tabHostRouter.navigateTo(ArticlesOpinionsPages.ArticleDetails(DCHyperlinkArgs.ADVICE_CARDIO.arg))
    }

    private fun openTutorial() {
        tabHostRouter.navigateTo(MainTabPages.SettingsSensorTutorialVideo)
    }

    /**
     * InstructionsDisplayLabels takes its six strings by position: the what-it-is title and text,
     * then the has-a-sensor line with its connect button, then the no-sensor line with its
     * show-sensors button. Reordering them hands the strings to the wrong fields.
     */
    private fun labels() = InstructionsDisplayLabels(
        UiL10n.resolveRawString(R.string.Settings_Sensor_Whats_title),
        UiL10n.resolveRawString(R.string.Settings_Sensor_Whats_description),
        UiL10n.resolveRawString(R.string.Settings_Sensor_Sensor_exist),
        UiL10n.resolveRawString(R.string.Settings_Sensor_Connect_sensor_button),
        UiL10n.resolveRawString(R.string.Settings_Sensor_Sensor_doesnt_exist),
        UiL10n.resolveRawString(R.string.Settings_Sensor_Show_sensors_button)
    )
}
