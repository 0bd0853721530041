/*
 * Drives a screen that sends the user to an external companion application for a given device
 * type. The device type picks the package name. The presenter pushes the device and the app's
 * installed state into the view model when the view model attaches. A main-button tap then opens
 * the app or its store page. The installed check calls the package manager each time, so the state
 * reflects the phone as it is now.
 */
package com.torrodex.coach.presentation.settings.devices.external

import android.content.Context
import android.content.pm.PackageManager
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import javax.inject.Inject
import ru.terrakok.cicerone.Router

/**
 * Presenter of the external application screen.
 */
class ExternalApplicationPresenter @Inject constructor(private val context: Context,
                                                       private val deviceType: DeviceType,
                                                       private val viewModel: ExternalApplicationViewModel,
                                                       tabRouterProvider: TabHostRouterProvider,
                                                       errorHandler: ErrorPresentationHandler,
                                                       navigationManager: NavigationManager,
                                                       stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * The error handler is wired to this screen's view model and logger before any presenter
     * callback can report an error.
     */
    init {
        errorHandler.init(viewModel, log)
    }

    override val isToolbarVisible: Boolean = false
    private val tabHostRouter: Router = tabRouterProvider.tabHostRouter

    /**
     * Resolved once, on first use. The when has no else branch, so it must list every DeviceType
     * case. Today all three cases share one package.
     */
    private val externalPackage by lazy {
        when(deviceType) {
            DeviceType.ONMOVE, DeviceType.ONCOACH, DeviceType.SCALE -> "com.torrodex.decathlonconnect"
        }
    }

    /**
     * Called when the presenter is created.
     */
    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Runs once per presenter, so the device shown does not depend on the view model being
        // attached yet.
        provideDevice()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        // Re-checked on every attach, so coming back after installing the app refreshes the
        // button.
        checkState()
    }

    private fun provideDevice() {
        viewModel.updateDevice(deviceType)
    }

    private fun checkState() {
        val isAppInstalled = isPackageInstalled(externalPackage)
        viewModel.updateMainButtonState(isAppInstalled)
    }

    override fun back() {
        // Back leaves through the tab host router, not through the base presenter's navigation.
        tabHostRouter.exit()
    }

    fun handleMainButton() {
        // The check runs again here, not from the value sent at attach, so a tap reflects any
        // install or uninstall since then.
        if (isPackageInstalled(externalPackage)) {
            openPackage(externalPackage)
        } else {
            openMarket(externalPackage)
        }
    }

    // A missing package manager still counts as installed.
    private fun isPackageInstalled(packageName: String): Boolean {
        return try {
            // Flags 0 ask only whether the package exists. An uninstalled package throws
            // NameNotFoundException, which gives false.
            context.packageManager?.getApplicationInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
