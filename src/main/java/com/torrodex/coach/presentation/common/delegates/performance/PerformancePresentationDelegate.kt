/*
 * Checks, prompts for, and records the outcome of two device performance settings, battery
 * optimization and the power manager, on top of PerformanceInteractor. Each feature maps to one
 * controller and one navigation screen, and every public method goes through those mappings. A
 * status check comes either as a Single for the caller to subscribe to, or through a handler run
 * on the main scheduler. That handler's subscription is held in an internal composite, which
 * onDestroy clears. errorHandler must be assigned before any failure arrives.
 */
package com.torrodex.coach.presentation.common.delegates.performance

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.performance.PerformanceFeature
import com.torrodex.coach.domain.performance.PerformanceInteractor
import com.torrodex.coach.domain.performance.info.PerformanceDeviceInfo
import com.torrodex.coach.domain.performance.info.PerformanceRequestInfo
import com.torrodex.coach.domain.performance.status.BatteryOptimizationStatus
import com.torrodex.coach.domain.performance.status.PerformanceFeatureStatus
import com.torrodex.coach.domain.performance.status.PowerManagerStatus
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import javax.inject.Inject

import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.Screen

class PerformancePresentationDelegate @Inject constructor(
        private val performanceInteractor: PerformanceInteractor,
        private val navigationManager: NavigationManager,
        private val schedulers: SchedulersWrapper
) {

    /**
     * This is lateinit, so an error reaching a subscriber before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var errorHandler: ErrorPresentationHandler
    private val composite = CompositeDisposable()

    /**
     * The router is read on every access, so it follows whatever router the navigation manager
     * currently exposes.
     */
    private val globalRouter: Router
        get() = navigationManager.globalRouter

    val deviceInfo: PerformanceDeviceInfo
        get() = performanceInteractor.deviceInfo

    fun checkAndRequestBatteryOptimization(handler: (PerformanceRequestInfo<BatteryOptimizationStatus>) -> Unit) =
            checkAndRequest(PerformanceFeature.BATTERY_OPTIMIZATION, handler)

    /**
     * Returns an unsubscribed Single with no scheduler switch. The cast is unchecked because of
     * erasure, so a mismatched status type is not detected here.
     */
    fun checkAndRequestBatteryOptimization(): Single<PerformanceRequestInfo<BatteryOptimizationStatus>> =
            getInteractor(PerformanceFeature.BATTERY_OPTIMIZATION).checkRequestStatus()
                    .map { it as PerformanceRequestInfo<BatteryOptimizationStatus> }

    fun checkAndRequestPowerManager(handler: (PerformanceRequestInfo<PowerManagerStatus>) -> Unit) =
            checkAndRequest(PerformanceFeature.POWER_MANAGER, handler)

    fun checkAndRequestPowerManager(): Single<PerformanceRequestInfo<PowerManagerStatus>> =
            getInteractor(PerformanceFeature.POWER_MANAGER).checkRequestStatus()
                    .map { it as PerformanceRequestInfo<PowerManagerStatus> }

    fun openBatteryOptimizationList() {
        globalRouter.navigateTo(getPage(PerformanceFeature.BATTERY_OPTIMIZATION))
    }

    fun openPowerManager() {
        globalRouter.navigateTo(getPage(PerformanceFeature.POWER_MANAGER))
    }

    fun onBatteryOptimizationResult(neverAgain: Boolean) = onFeatureResult(PerformanceFeature.BATTERY_OPTIMIZATION, neverAgain)

    fun onPowerManagerResult(neverAgain: Boolean) = onFeatureResult(PerformanceFeature.POWER_MANAGER, neverAgain)

    /**
     * clear disposes the tracked subscriptions but leaves the composite usable, so checks can be
     * started again afterwards.
     */
    fun onDestroy() = composite.clear()

    /**
     * Stores the user's never-again choice for the feature. Only errors are handled, and they are
     * delivered on the main scheduler.
     */
    private fun onFeatureResult(feature: PerformanceFeature, neverAgain: Boolean) {
        getInteractor(feature).setRequestedWithResult(neverAgain)
                .observeOn(schedulers.main)
                .subscribe({}, { errorHandler.unexpected(it, "on${feature}Result()") })
    }

    private fun <T : PerformanceFeatureStatus> checkAndRequest(feature: PerformanceFeature, handler: (PerformanceRequestInfo<T>) -> Unit) {
        // Adding the subscription to the composite lets onDestroy cancel a pending check, so the
        // handler does not run after teardown.
        composite += getInteractor(feature).checkRequestStatus()
                .observeOn(schedulers.main)
                .subscribe(
                        { handler(it as PerformanceRequestInfo<T>) },
                        { errorHandler.unexpected(it, "requestPowerManager") }
                )
    }

    /**
     * This and getPage cover every PerformanceFeature entry, so a new entry fails to compile until
     * it gets a controller and a screen.
     */
    private fun getInteractor(feature: PerformanceFeature): PerformanceInteractor.FeatureController<*> =
            when (feature) {
                PerformanceFeature.BATTERY_OPTIMIZATION -> performanceInteractor.batteryOptimizationFeature
                PerformanceFeature.POWER_MANAGER -> performanceInteractor.powerManagerFeature
            }

    private fun getPage(feature: PerformanceFeature): Screen =
            when (feature) {
                PerformanceFeature.BATTERY_OPTIMIZATION -> GlobalRouterPages.SettingsBatteryWhiteList
                // A new PowerManager screen is built on each call, while the battery page is one
                // shared object.
                PerformanceFeature.POWER_MANAGER -> GlobalRouterPages.PowerManager()
            }
}
