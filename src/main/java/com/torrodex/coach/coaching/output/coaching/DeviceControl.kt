/*
 * Holds a nullable list of id-to-value control settings.
 */
package com.torrodex.coach.coaching.output.coaching

data class DeviceControl(
    val value: List<DeviceControlValue>?
)
