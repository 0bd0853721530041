/*
 * Carries the settings mode and scan duration into the scanning scope module.
 */
package com.torrodex.coach.presentation.settings.devices.scanning

import com.torrodex.coach.presentation.settings.common.model.HrSensorSettingsMode

data class ScanningSensorScreenParams(
    val mode: HrSensorSettingsMode,
    val scanDuration: Int
)
