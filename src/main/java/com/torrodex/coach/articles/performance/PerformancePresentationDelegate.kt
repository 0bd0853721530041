/*
 * Handles two power exemptions, battery optimization and the vendor power manager. A check loads
 * the current state and device info on the main scheduler, then shows a choice dialog through
 * dialogRouter. The dialog result is saved through the exemption loader's createSchedule and may
 * open the matching settings page on the default navigator. setDependencies must run before any
 * check, since dialogRouter and errorHandler are lateinit and reading them earlier throws
 * UninitializedPropertyAccessException.
 */
package com.torrodex.coach.articles.performance

import android.annotation.SuppressLint
import com.torrodex.coach.articles.autostart.VendorAutostart
import com.torrodex.coach.articles.browsererror.PermissionRequestDialog
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dialogs2.CommonChoiceScreen
import com.torrodex.coach.articles.dialogs2.HuaweiPowerManagerScreen
import com.torrodex.coach.articles.exemptions.ExemptionLoaderSource
import com.torrodex.coach.articles.exemptions.ExemptionLoaders
import com.torrodex.coach.articles.exemptions.ExemptionType
import com.torrodex.coach.articles.exemptions.ExemptionType.BATTERY_OPTIMIZATION
import com.torrodex.coach.articles.exemptions.ExemptionType.POWER_MANAGER
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.performanceinfo.DeviceInfo
import com.torrodex.coach.articles.powermanager.PowerManagerHuaweiDialog
import com.torrodex.coach.articles.routing.Page
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.torrodex.coach.presentation.model.pages.RouterPages
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class PerformancePresentationDelegate(
    private val performanceInteractor: ExemptionLoaderSource,
    private val navigationManager: NavigationHub,
    private val schedulers: SchedulersWrapper
) {

    /**
     * A getter, so the default navigator is read from navigationManager on every navigation
     * instead of being cached.
     */
    private val navigator: TaggedNavigator get() = navigationManager.defaultNavigator
    private lateinit var dialogRouter: TaggedNavigator
    private lateinit var errorHandler: ErrorPresentationHandler

    private val disposables = CompositeDisposable()

    /**
     * Optional hooks run after a dialog result is applied; when null, nothing extra happens.
     */
    private var batteryOptimizationCallback: (() -> Unit)? = null
    private var powerManagerCallback: (() -> Unit)? = null

    /**
     * A when expression with no else branch, so a new ExemptionType constant will not compile
     * until it is mapped here and in pageFor.
     */
    private fun featureFor(type: ExemptionType): ExemptionLoaders.ExemptionLoader<*> =
        when (type) {
            BATTERY_OPTIMIZATION -> performanceInteractor.batteryOptimizationFeature
            POWER_MANAGER -> performanceInteractor.powerManagerFeature
        }

    private fun pageFor(type: ExemptionType): Page =
        when (type) {
            BATTERY_OPTIMIZATION -> RouterPages.IgnoreBatteryOptimizationPage
            POWER_MANAGER -> RouterPages.AppListPage()
        }

    /**
     * The callback runs right after subscribing to the save and does not wait for the save's
     * success or error handler.
     */
    private fun applyBatteryOptimization(enabled: Boolean) {
        requestFeature(BATTERY_OPTIMIZATION, enabled)
        batteryOptimizationCallback?.invoke()
    }

    /**
     * The Disposable from subscribe is discarded, which is why CheckResult is suppressed. Success
     * is ignored, and errors are reported under a tag built from the type's string form.
     */
    @SuppressLint("CheckResult")
    private fun requestFeature(type: ExemptionType, enabled: Boolean) {
        featureFor(type)
            .createSchedule(enabled)
            .observeOn(schedulers.main)
            .subscribe(
                { },
                { err -> errorHandler.reportUnexpected(err, "on${type}Result()") }
            )
    }

    private fun applyPowerManager(enabled: Boolean) {
        requestFeature(POWER_MANAGER, enabled)
        powerManagerCallback?.invoke()
    }

    /**
     * The saved flag is true only for BUTTON_NEVER_AGAIN. BUTTON_POSITIVE saves false and then
     * opens the settings page, and any other button saves false without navigating.
     */
    private fun showBatteryOptimizationDialog(enabled: Boolean) =
        dialogRouter.pushForResult(CommonChoiceScreen(DialogType.RequestIgnoreBatteryOptimization, enabled)) { result ->
            applyBatteryOptimization(result == PermissionRequestDialog.ButtonAction.BUTTON_NEVER_AGAIN)
            if (result == PermissionRequestDialog.ButtonAction.BUTTON_POSITIVE) {
                openBatteryOptimizationPage()
            }
        }

    private fun openBatteryOptimizationPage() {
        navigator.navigate(pageFor(BATTERY_OPTIMIZATION))
    }

    private fun openPowerManagerPage() {
        navigator.navigate(pageFor(POWER_MANAGER))
    }

    /**
     * Same mapping as the battery dialog, with the manufacturer name passed into the dialog type.
     */
    private fun showManufacturerDialog(manufacturer: String, enabled: Boolean) =
        dialogRouter.pushForResult(CommonChoiceScreen(DialogType.RequestPowerManager(manufacturer), enabled)) { result ->
            applyPowerManager(result == PermissionRequestDialog.ButtonAction.BUTTON_NEVER_AGAIN)
            if (result == PermissionRequestDialog.ButtonAction.BUTTON_POSITIVE) {
                openPowerManagerPage()
            }
        }

    /**
     * YES and DONE both save true, only YES opens the app list page, and any other result saves
     * false.
     */
    private fun showPowerManagerDialog() =
        dialogRouter.pushForResult(HuaweiPowerManagerScreen) { result ->
            applyPowerManager(
                result === PowerManagerHuaweiDialog.Result.YES || result === PowerManagerHuaweiDialog.Result.DONE
            )
            if (result === PowerManagerHuaweiDialog.Result.YES) openPowerManagerPage()
        }

    fun onBatteryOptimizationInfo(enabled: Boolean, info: DeviceInfo) {
        showBatteryOptimizationDialog(enabled)
    }

    fun onPowerManagerInfo(enabled: Boolean, info: DeviceInfo) {
        // Huawei is matched by comparing against its singleton instance. Every other manufacturer
        // string gets the generic dialog, which shows that raw name.
        if (VendorAutostart.findByName(info.manufacturer) == VendorAutostart.HuaweiAutostart.instance) {
            showPowerManagerDialog()
        } else
            showManufacturerDialog(info.manufacturer, enabled)
    }

    /**
     * The load subscription is added to disposables, so dispose cancels it if it is still pending.
     * The dialog receives the loaded enabled state.
     */
    fun checkBatteryOptimization() {
        disposables += BATTERY_OPTIMIZATION
            .run { featureFor(this).loadAll() }
            .observeOn(schedulers.main)
            .subscribe(
                { info -> onBatteryOptimizationInfo(info.state.isEnabled, info.device) },
                { ex ->  errorHandler.reportUnexpected(ex, "requestPowerManager") }
            )
    }

    fun checkPowerManager() {
        disposables += POWER_MANAGER.run { featureFor(this).loadAll() }
            .observeOn(schedulers.main)
            .subscribe(
                { info -> onPowerManagerInfo(info.state.isEnabled, info.device) },
                { ex ->  errorHandler.reportUnexpected(ex, "requestPowerManager") }
            )
    }

    /**
     * Must be called before checkBatteryOptimization, checkPowerManager or any dialog, because
     * both fields are lateinit.
     */
    fun setDependencies(dialogRouter: TaggedNavigator, errorHandler: ErrorPresentationHandler) {
        this.dialogRouter = dialogRouter
        this.errorHandler = errorHandler
    }

    /**
     * clear, unlike dispose, leaves the composite usable, so later checks can still add
     * subscriptions.
     */
    fun dispose() {
        disposables.clear()
    }

    /**
     * Replaces any earlier callback, since only one is held per exemption type.
     */
    fun setBatteryOptimizationCallback(callback: () -> Unit) {
        batteryOptimizationCallback = callback
    }

    fun setPowerManagerCallback(callback: () -> Unit) {
        powerManagerCallback = callback
    }
}
