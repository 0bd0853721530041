/*
 * Collects device types in a mutable list that starts empty.
 */
package com.torrodex.coach.coaching.output.coaching

data class DeviceTypeContainer(
    val deviceTypes: MutableList<DeviceType> = mutableListOf()
)
