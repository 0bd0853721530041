/*
 * Pairs an integer id with a device type name.
 */
package com.torrodex.coach.articles.model2

data class DeviceType(
    val id: Int,
    val deviceType: String
)
