/*
 * Connects the free-session sport list to the hardware delegate, which holds the pending sport
 * selection and answers through three callbacks set in init: prepared opens the dashboard, a
 * Bluetooth request runs a sensor check, and an abort is only logged. The error handler and the
 * Bluetooth and location delegates are set up in init, sharing the presenter's subscriptions and
 * view model. The warning streams start when the presenter is created and end when it is
 * destroyed, while the lazy settings delegate attaches each time a view model does.
 */
package com.torrodex.coach.presentation.main.sportsList

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.SettingsChangeDelegate
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.hardware.HardwarePresentationDelegate
import com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages

/**
 * The sport list of a free session: a picked sport goes through the hardware checks, then the
 * dashboard opens.
 */
class FreeSessionPresenter(
    private val bluetoothDelegate: BluetoothPresenterDelegate,
    private val locationDelegate: LocationPresenterDelegate,
    private val hardwareDelegate: HardwarePresentationDelegate,
    private val schedulers: SchedulersWrapper,
    private val viewModel: FreeSessionViewModel,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    private val tabHostRouter = tabRouterProvider.tabHostRouter

    // Back from the system settings, the hardware warnings are checked again.
    private val settingsDelegate by lazy {
        SettingsChangeDelegate(this, bluetoothDelegate, locationDelegate, { hardwareDelegate.checkWarnings() }, { })
    }

    override val title = R.string.Sport_List_Title

    init {
        errorHandler.init(viewModel, log)
        bluetoothDelegate.init(subscriptions, errorHandler, viewModel)
        locationDelegate.init(subscriptions, errorHandler, viewModel)

        // The dashboard opens on the global router, not on the tab host router that back() uses.
        hardwareDelegate.onPrepared = { sport ->
            log.info("prepared: $sport")
            globalRouter.navigateTo(GlobalRouterPages.Dashboard())
        }
        // A successful sensor check resumes the pending selection through
        // onBluetoothRequestResult(true).
        hardwareDelegate.onBluetoothRequest = {
            bluetoothDelegate.checkBluetoothSensor { onBluetoothRequestResult(true) }
        }
        hardwareDelegate.onAborted = { log.info("aborted") }
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Both subscriptions are made once per presenter, and unsubscribeOnDestroy disposes of
        // them along with it.
        hardwareDelegate.runWarningWatcher().unsubscribeOnDestroy()
        // Warnings move to the main scheduler before they reach the view model; a stream error
        // goes to errorHandler.unexpected, tagged with the stream's name.
        hardwareDelegate.observePermissionWarnings()
            .observeOn(schedulers.main)
            .subscribe({ viewModel.showHardwareWarning(it.value) }, { errorHandler.unexpected(it, "observePermissionWarnings()") })
            .unsubscribeOnDestroy()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        // The first attach builds the lazy settings delegate; every later attach calls onAttach on
        // that same instance.
        settingsDelegate.onAttach()
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        hardwareDelegate.onDestroy()
    }

    override fun back() {
        // The hardware delegate hears of back before the tab host router exits.
        hardwareDelegate.onBackPressed()
        tabHostRouter.exit()
    }

    fun selectSport(sportId: Int) {
        log.debug("user selected sport: $sportId")
        // Nothing starts while the warning rationale is shown instead.
        if (hardwareDelegate.willShowUserWarningRationale()) return
        hardwareDelegate.selectSport(sportId)
    }

    fun onBluetoothRequestResult(ok: Boolean) {
        // Resumes the selection held by the hardware delegate, labelled with this class and method
        // name.
        hardwareDelegate.continueSelection(javaClass.simpleName + "#onBluetoothRequestResult")
    }

    fun onLocationRequestResult(ok: Boolean) {
        hardwareDelegate.continueSelection(javaClass.simpleName + "#onLocationRequestResult")
    }

    fun openSensorSettings() = settingsDelegate.openSensorSettings()
}
