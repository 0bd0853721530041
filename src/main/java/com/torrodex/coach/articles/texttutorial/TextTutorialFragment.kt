/*
 * Presents a two-step text tutorial and only moves on to the welcome page once sensor conditions
 * allow it. On creation it pushes the step list into the view model. The view reports Bluetooth
 * and location results through setBluetoothState, setLocationState, refreshPermissions and
 * checkPermissions, and all of them go to a lazily built SensorGate. When the gate reports that
 * conditions are ready, the tab router opens the welcome page, and the gate's warning callback
 * decides whether the view's button is enabled.
 */
package com.torrodex.coach.articles.texttutorial

import com.torrodex.coach.articles.blepermission.BlePermissionPresenter
import com.torrodex.coach.articles.collapsing.SensorGate
import com.torrodex.coach.articles.location5.LocationChecker
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.presentation.settings.devices.text.model.TextTutorialDisplayParams
import com.torrodex.coach.articles.tutorialmodel.TextTutorialStep
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.Pages2
import com.geonaute.geonaute.R

class TextTutorialFragment(
    private val bluetoothDelegate: BlePermissionPresenter,
    private val locationDelegate: LocationChecker,
    internal val viewModel: TextTutorialViewModel,
    tabRouterProvider: TabRouterSource,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    override val titleResId: Int
        get() = R.string.Settings_Instructions_Text_title

    /**
     * Property initializers and init blocks run in declaration order, so this runs before
     * tabRouter below is assigned and must not use it; both delegates share the presenter's
     * disposables, error handler and view model.
     */
    init {
        errorHandler.initialize(viewModel, logger)
        bluetoothDelegate.attach(disposables, errorHandler, viewModel)
        locationDelegate.attach(disposables, errorHandler, viewModel)
    }

    private val tabRouter = tabRouterProvider.router
    /**
     * Built on first access, which happens only from the public methods below, so this is fully
     * constructed when passed in.
     */
    private val permissionChecker: SensorGate by lazy {
        SensorGate(this, bluetoothDelegate, locationDelegate,
            onAction = { },
            onSensorConditionsReady = { navigateToNextStep() }
        ).also {
            // The button is enabled when any of the three flags is false: (true, true, true)
            // disables it, while (true, false, true) enables it.
            it.onToggleSensorWarnings = { bm, lm, lc -> viewModel.setButtonEnabled(!bm || !lm || !lc) }
        }
    }

    private fun buildDisplayParams(): TextTutorialDisplayParams {
        return TextTutorialDisplayParams(buildSteps(), showNextButton = true)
    }

    private fun buildSteps(): List<TextTutorialStep> {
        // Steps appear in list order: moistening first, then putting on the belt.
        return listOf(
            TextTutorialStep(
                title = TextFormatterImpl.getStringHtml(R.string.Settings_Instructions_Moisten_title),
                description = TextFormatterImpl.getStringHtml(R.string.Settings_Instructions_Moisten_description),
                imageResId = R.drawable.moisten
            ),
            TextTutorialStep(
                title = TextFormatterImpl.getStringHtml(R.string.Settings_Instructions_Put_belt_title),
                description = TextFormatterImpl.getStringHtml(R.string.Settings_Instructions_Put_belt_description),
                imageResId = R.drawable.belt_text_guide
            )
        )
    }

    private fun navigateToNextStep() {
        tabRouter.open(Pages2.WelcomePage())
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        viewModel.showDisplayParams(buildDisplayParams())
    }

    fun setBluetoothState(isEnabled: Boolean) {
        permissionChecker.checkBluetoothRequestResult(isEnabled)
    }

    fun setLocationState(isEnabled: Boolean) {
        permissionChecker.checkLocationRequestResult(isEnabled)
    }

    fun refreshPermissions() {
        permissionChecker.checkConditionsForScanning()
    }

    fun checkPermissions() {
        // When sensors are unavailable, the button is disabled and the lambda returns false to the
        // gate.
        permissionChecker.openSensorSettings(
            onUnavailable = {
                viewModel.setButtonEnabled(false)
                false
            }
        )
    }

    override fun navigateBack() {
        tabRouter.back()
    }
}
