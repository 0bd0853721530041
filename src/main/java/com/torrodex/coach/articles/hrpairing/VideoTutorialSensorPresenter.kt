/*
 * Drives the heart-rate pairing tutorial screen: it wires the Bluetooth and location delegates
 * into a SensorGate, reports their state on the shared SportImagePresenter, and routes navigation
 * through the tab router. The fragment's calls to startScan, onBluetoothStateChanged,
 * setLocationEnabled and onPlaybackFinished all go to the same lazily created gate. That gate is
 * first created by whichever of these calls, or onViewModelAttached2, comes first.
 */
package com.torrodex.coach.articles.hrpairing

import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.blepermission.BlePermissionPresenter
import com.torrodex.coach.articles.collapsing.SensorGate
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.location5.LocationChecker
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.presentation.model.pages.Pages2
import javax.inject.Inject

class VideoTutorialSensorPresenter @Inject constructor(
    private val bluetoothDelegate: BlePermissionPresenter,
    private val locationDelegate: LocationChecker,
    private val viewModel: SportImagePresenter,
    private val userStateInteractor: UserSessionFacade,
    private val schedulersWrapper: SchedulersWrapper,
    tabRouterProvider: TabRouterSource,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(
    errorHandler,
    navigationManager,
    stateManager
) {

    /**
     * The delegates are attached to the base class's disposables and error handler during
     * construction, before the lazy gate can use them.
     */
    init {
        errorHandler.initialize(viewModel, logger)
        bluetoothDelegate.attach(disposables, errorHandler, viewModel)
        locationDelegate.attach(disposables, errorHandler, viewModel)
    }

    private val tabRouter = tabRouterProvider.router
    /**
     * The warning callback enables the primary action when any condition fails: Bluetooth on,
     * permission granted and location off give !true || !true || !false, which is true.
     */
    private val sensorScanner by lazy {
        SensorGate(
            this,
            bluetoothDelegate,
            locationDelegate,
            {},
            ::openHomeTab
        ).apply {
            setOnToggleSensorWarnings { bluetoothEnabled, bluetoothPermissionGranted, locationEnabled ->
                viewModel.setPrimaryEnabled(
                    !bluetoothEnabled || !bluetoothPermissionGranted || !locationEnabled
                )
            }
        }
    }
    /**
     * Only read by isToolbarVisible; nothing in this class sets it, so it stays false.
     */
    private var paused = false

    private fun openHomeTab() {
        tabRouter.g(Pages2.WelcomePage())
    }

    fun openSettingsTab() {
        tabRouter.g(Pages2.TutorialPage())
    }

    fun startScan() {
        sensorScanner.checkConditionsForScanning()
    }

    override fun onViewModelAttached2() {
        super.onViewModelAttached2()

        sensorScanner.onAttach()
    }

    override fun isToolbarVisible(): Boolean {
        return paused
    }

    fun onBluetoothStateChanged(enabled: Boolean) {
        sensorScanner.checkBluetoothRequestResult(enabled)
    }

    override fun navigateBack() {
        tabRouter.f()
    }

    fun setLocationEnabled(enabled: Boolean) {
        sensorScanner.checkLocationRequestResult(enabled)
    }

    fun observeYoutubePlayer() {
        // Each user state received is turned into setSecondaryEnabled(isOnline), with
        // schedulersWrapper.main passed to D0.
        val stateSynchronizer = userStateInteractor.observeUserState()
            .D0(schedulersWrapper.main)
            .d1 {
                viewModel.setSecondaryEnabled(it.isOnline)
            }

        stateSynchronizer.subscribeOnDestroy()
    }

    /**
     * The lambda handed to openSensorSettings disables the primary action as a side effect and
     * always returns false.
     */
    fun onPlaybackFinished() {
        sensorScanner.openSensorSettings { false.also { viewModel.setPrimaryEnabled(false) } }
    }
}
