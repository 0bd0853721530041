/*
 * Backs the developer options screen. It keeps only the DeveloperOption entries the current build
 * allows and hands them to the view model once the presenter is created. It then runs user
 * actions: refreshing personalized data, deleting the Glide image cache, opening the debug
 * sub-pages through the router, and starting battery-optimization or power-manager requests
 * through the performance delegate. The answers from those prompts come back through the two
 * on…Result callbacks, which record the never-again choice and open the system screen only on
 * agreement.
 */
package com.torrodex.coach.presentation.debug.developer

import android.content.Context

import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.personalized.PersonalizedDataInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.DCGlideModule
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.performance.PerformancePresentationDelegate
import com.torrodex.coach.presentation.common.delegates.performance.PerformancePresenterApi
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.DeveloperDebugScreenPages

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class DeveloperOptionPresenter @Inject constructor(
    private val l10n: L10n,
    private val config: BuildConfiguration,
    private val viewModel: DeveloperOptionViewModel,
    private val performanceDelegate: PerformancePresentationDelegate,
    private val personalizedDataInteractor: PersonalizedDataInteractor,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager), PerformancePresenterApi {

    override val isToolbarVisible = false
    private var cacheDisposable: Disposable? = null

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this wiring
     * happens before data and router are built. It gives the view model and the performance
     * delegate the same error handler.
     */
    init {
        errorHandler.init(viewModel, log)
        performanceDelegate.errorHandler = errorHandler
    }

    /**
     * An option survives only if each flag it sets is met. For example, an option with debugOnly
     * true and developerOnly false shows in any debug build, whether or not developer mode is on.
     */
    private val data = DeveloperOption.values()
        .filter { x -> x.debugOnly.not() || config.type.isDebug }
        .filter { x -> x.developerOnly.not() || config.type.isDeveloperMode }
    private val router = getRouter(DeveloperDebugScreenPages)
    override val hasImpactOnAppearance: Boolean = true
    /**
     * This is a getter, so every access reads deviceInfo from the delegate again instead of
     * keeping a copy.
     */
    private val device get() = performanceDelegate.deviceInfo

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        viewModel.showDeveloperOptions(data)
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        performanceDelegate.onDestroy()
    }

    override fun back() {
        router.exit()
    }

    override fun onBatteryOptimizationResult(agreed: Boolean, neverAgain: Boolean) {
        // The never-again choice is recorded before anything else, even when the user declined.
        performanceDelegate.onBatteryOptimizationResult(neverAgain)
        if (agreed) {
            performanceDelegate.openBatteryOptimizationList()
        }
    }

    override fun onAskForPowerManagerResult(agreed: Boolean, neverAgain: Boolean) {
        performanceDelegate.onPowerManagerResult(neverAgain)
        if (agreed) {
            performanceDelegate.openPowerManager()
        }
    }

    fun invalidateHomeCache() {
        // Disposing the earlier subscription first means a repeated tap cancels a refresh still
        // running instead of stacking a second one.
        cacheDisposable?.dispose()
        cacheDisposable = personalizedDataInteractor.refresh()
        // The feedback is posted at once, without waiting for the refresh to finish.
        viewModel.feedback(l10n.resolveRawString(R.string.developer_options_24h_cache_invalidated))
    }

    fun invalidateImageCache(context: Context) {
        // The directory is deleted on the calling thread.
        DCGlideModule.getGlideCacheDir(context).deleteRecursively()
        viewModel.feedback(l10n.resolveRawString(R.string.developer_options_image_cache_invalidated))
    }

    fun openGpx() {
        router.navigateTo(DeveloperDebugScreenPages.GPX)
    }

    fun openLog() {
        router.navigateTo(DeveloperDebugScreenPages.Log)
    }

    fun openBle() {
        router.navigateTo(DeveloperDebugScreenPages.BLE)
    }

    fun openPush() {
        router.navigateTo(DeveloperDebugScreenPages.Push)
    }

    fun openPrivacy() {
        router.navigateTo(DeveloperDebugScreenPages.Privacy)
    }

    fun checkPowerManager() {
        performanceDelegate.checkAndRequestPowerManager {
            // The lambda runs only when the delegate decides to request. It passes whether the
            // permission was already asked at installation, plus the current device info.
            viewModel.showPowerManagerRequest(it.permission.isAskedDuringInstallation, device)
        }
    }

    fun checkBatteryOptimization() {
        performanceDelegate.checkAndRequestBatteryOptimization {
            viewModel.showBatteryOptimizationRequest(it.permission.isAskedDuringInstallation, device)
        }
    }
}
