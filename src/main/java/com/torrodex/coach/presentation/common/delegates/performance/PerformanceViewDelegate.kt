/*
 * Shows performance-related permission dialogs and routes their results back to a presenter. The
 * show methods choose a dialog from the device manufacturer. Three delegated result handlers,
 * keyed by dialog type or tag, turn each dialog outcome into a presenter call with two flags.
 * Those calls only happen if the hosting screen passes dialog results to
 * checkAndHandleDialogResult.
 */
package com.torrodex.coach.presentation.common.delegates.performance

import com.torrodex.coach.device.battery.Manufacturer
import com.torrodex.coach.domain.performance.info.PerformanceDeviceInfo
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.dialog.CommonDialogType
import com.torrodex.coach.presentation.common.base.dialog.PermissionRequestDialog
import com.torrodex.coach.presentation.main.dialog.battery.PowerManagerHuaweiDialog

class PerformanceViewDelegate(
    private val presenterProvider: () -> PerformancePresenterApi
) {
    /**
     * Calls the provider on every access, so each callback reaches whichever presenter the
     * provider returns when the result arrives, not one fixed at construction.
     */
    private val presenter get() = presenterProvider()

    /**
     * This handler and powerManagerHandler send the same three flag pairs, so the presenter cannot
     * tell which dialog produced a result.
     */
    private val powerManagerHuaweiHandler by PowerManagerHuaweiDialog.resultHandler(
        { presenter.onAskForPowerManagerResult(true, true) },
        { presenter.onAskForPowerManagerResult(false, false) },
        { presenter.onAskForPowerManagerResult(false, true) }
    )

    private val batteryOptimizationHandler by PermissionRequestDialog.resultHandler(
        CommonDialogType.BATTERY_OPTIMIZATION,
        { presenter.onBatteryOptimizationResult(true, false) },
        { presenter.onBatteryOptimizationResult(false, false) },
        { presenter.onBatteryOptimizationResult(false, true) }
    )

    private val powerManagerHandler by PermissionRequestDialog.resultHandler(
        "POWER_MANAGER",
        { presenter.onAskForPowerManagerResult(true, true) },
        { presenter.onAskForPowerManagerResult(false, false) },
        { presenter.onAskForPowerManagerResult(false, true) }
    )

    /**
     * Handlers are checked in a fixed order, and only the first that claims the tag handles the
     * argument. False means no handler claimed it, so the caller can route the result elsewhere.
     */
    fun checkAndHandleDialogResult(tag: String, argument: Any?): Boolean {
        if (powerManagerHuaweiHandler.couldHandle(tag)) {
            powerManagerHuaweiHandler.handle(argument)
            return true
        }

        if (batteryOptimizationHandler.couldHandle(tag)) {
            batteryOptimizationHandler.handle(argument)
            return true
        }

        if (powerManagerHandler.couldHandle(tag)) {
            powerManagerHandler.handle(argument)
            return true
        }

        return false
    }

    fun showBatteryOptimizationRequest(listener: BaseDialogResultListener, info: PerformanceDeviceInfo, requestedEarlier: Boolean) {
        val dialogType = when (Manufacturer.find(info.manufacturer)) {
            Manufacturer.Xiaomi -> CommonDialogType.BATTERY_OPTIMIZATION
            else -> CommonDialogType.BATTERY_OPTIMIZATION
        }

        PermissionRequestDialog.showForResult(listener, dialogType, requestedEarlier)
    }

    /**
     * Huawei gets its own dialog, which ignores requestedEarlier. Other manufacturers get the
     * generic dialog, with a type derived from the manufacturer string.
     */
    fun showPowerManagerRequest(listener: BaseDialogResultListener, info: PerformanceDeviceInfo, requestedEarlier: Boolean) {
        if (Manufacturer.find(info.manufacturer) == Manufacturer.Huawei) {
            PowerManagerHuaweiDialog.showForResult(listener)
        } else {
            val dialogType = CommonDialogType.powerManager(info.manufacturer)
            PermissionRequestDialog.showForResult(listener, dialogType, requestedEarlier)
        }
    }
}
