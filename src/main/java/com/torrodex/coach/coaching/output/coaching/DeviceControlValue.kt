/*
 * Pairs an integer id with a float value for a device control.
 */
package com.torrodex.coach.coaching.output.coaching

data class DeviceControlValue(
    val id: Int,
    val value: Float
)
