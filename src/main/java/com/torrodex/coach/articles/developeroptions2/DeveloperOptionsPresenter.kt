/*
 * Drives the developer-options settings screen. It chooses which DeveloperOption entries this
 * build may show and hands them to the view model once the presenter is created. User actions
 * become SettingsPages navigation, Glide image-cache deletion, a cache refresh or
 * performance-delegate calls, each wrapped in runUnlessBlocked. Results reach the view only as
 * feedback and progress updates posted through DeveloperOptionsViewModel.
 */
package com.torrodex.coach.articles.developeroptions2

import android.content.Context
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.cache2.CacheManager
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.performance.PerformancePresenter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.support.TAG
import com.torrodex.coach.presentation.common.DCGlideModule
import com.torrodex.coach.presentation.model.pages.SettingsPages
import com.geonaute.geonaute.R

class DeveloperOptionsPresenter(
        private val l10n: TextFormatter,
        private val config: BuildConfiguration,
        private val viewModel: DeveloperOptionsViewModel,
        private val performanceDelegate: PerformancePresenter,
        private val cacheController: CacheManager,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationHub,
        stateManager: ActivityStateManager,
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Filled once in init from the build type, then posted to the view model in
     * onPresenterCreated.
     */
    private val options: List<DeveloperOption>
    override val isDispatchEnabled = true
    override val isToolbarVisible: Boolean
        get() = refreshing
    /**
     * Must stay declared above init, because init passes this navigator to the performance
     * delegate and Kotlin runs initializers in declaration order.
     */
    private val router = getNavigatorByTag(SettingsPages)
    private var refreshing = false

    override fun navigateBack() {
        runUnlessBlocked { router.pop() }
    }

    fun startPerformance() {
        runUnlessBlocked { performanceDelegate.checkBatteryOptimization() }
    }

    fun stopPerformance() {
        runUnlessBlocked { performanceDelegate.checkPowerManager() }
    }

    /**
     * Deletes the whole Glide cache directory for this context, then posts the localized
     * confirmation as feedback.
     */
    fun clearImageCache(context: Context) = runUnlessBlocked {
        DCGlideModule.getGlideCacheDir(context).deleteRecursively()
        viewModel.showFeedback(l10n.getStringHtml(R.string.developer_options_image_cache_invalidated))
    }

    fun openBleSettings() = runUnlessBlocked { router.navigateTo(SettingsPages.BleSettingsPage) }

    fun openGpxSettings() = runUnlessBlocked { router.navigateTo(SettingsPages.GpxSettingsPage) }

    fun openProgress() = runUnlessBlocked { router.navigateTo(SettingsPages.ProgressPage) }

    fun openGoals() = runUnlessBlocked { router.navigateTo(SettingsPages.GoalsPage) }

    fun openConsentStatus() = runUnlessBlocked { router.navigateTo(SettingsPages.ConsentStatusPage) }

    fun openPushToken() = runUnlessBlocked { router.navigateTo(SettingsPages.PushTokenPage) }

    fun openUserStorage() = runUnlessBlocked { router.navigateTo(SettingsPages.UserStoragePage) }

    /**
     * Progress turns on when the refresh is subscribed and off in doFinally, so it clears after
     * success, error or disposal. The error string receives the throwable as its format argument.
     */
    fun refreshCaches() = runUnlessBlocked {
        cacheController.refreshAll(TAG())
            .doOnSubscribe { viewModel.setRefreshing(true) }
            .doFinally { viewModel.setRefreshing(false) }
            .autoBlock()
            .subscribe({
                viewModel.showFeedback(l10n.getStringHtml(R.string.developer_options_24h_cache_refreshed))
            }) {
                viewModel.showFeedback(l10n.getStringHtml(R.string.developer_options_24h_cache_not_refreshed, it))
            }
            .unsubscribeOnDestroy()
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        viewModel.showOptions(options)
    }

    /**
     * The performance delegate, wired in init, is disposed after the base teardown.
     */
    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        performanceDelegate.dispose()
    }

    init {
        // Debug-only and developer-only options are listed only for build types that allow them
        options = DeveloperOption.values().filter { !it.isDebugOnly || config.type.isDebug }.filter {
            !it.isDeveloperOnly || config.type.isDeveloper
        }
        // The error handler and delegate are wired during construction, so they are set before any
        // action method can be called.
        errorHandler.initialize(viewModel, logger)
        performanceDelegate.setDependencies(router, errorHandler)
    }
}
