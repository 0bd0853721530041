/*
 * Lists the two modes a heart-rate sensor settings screen can be in.
 */
package com.torrodex.coach.presentation.settings.common.model

enum class HrSensorSettingsMode {
    HR_SENSOR, KALENJI_WATCH
}
