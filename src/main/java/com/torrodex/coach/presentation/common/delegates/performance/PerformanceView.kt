/*
 * View contract for showing the battery optimization and power manager prompts, with device info,
 * inheriting the dialog result listener.
 */
package com.torrodex.coach.presentation.common.delegates.performance

import com.torrodex.coach.domain.performance.info.PerformanceDeviceInfo
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener

interface PerformanceView : BaseView, BaseDialogResultListener {
    fun showBatteryOptimizationRequest(requestedEarlier: Boolean, info: PerformanceDeviceInfo)
    fun showPowerManagerRequest(requestedEarlier: Boolean, info: PerformanceDeviceInfo)
}
