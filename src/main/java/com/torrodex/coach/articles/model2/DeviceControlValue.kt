/*
 * Pairs an integer id with a float value.
 */
package com.torrodex.coach.articles.model2

data class DeviceControlValue(
    val id: Int,
    val value: Float
)
