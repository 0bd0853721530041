/*
 * Pairs an integer id with a device type given as a string.
 */
package com.torrodex.coach.coaching.output.coaching

data class DeviceType(
    val id: Int,
    val deviceType: String
)
