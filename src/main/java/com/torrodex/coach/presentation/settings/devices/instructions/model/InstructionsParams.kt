/*
 * Parcelable wrapper carrying the sensor settings mode, so it can travel inside a Bundle between
 * screens.
 */
package com.torrodex.coach.presentation.settings.devices.instructions.model

import android.os.Parcelable
import com.torrodex.coach.presentation.settings.common.model.HrSensorSettingsMode
import kotlinx.android.parcel.Parcelize

@Parcelize
data class InstructionsParams(
    val mode: HrSensorSettingsMode
) : Parcelable
