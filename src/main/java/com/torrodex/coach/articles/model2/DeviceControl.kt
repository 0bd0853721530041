/*
 * Wraps a nullable list of control values, each an id paired with a float.
 */
package com.torrodex.coach.articles.model2

data class DeviceControl(
    val value: List<DeviceControlValue>?
)
