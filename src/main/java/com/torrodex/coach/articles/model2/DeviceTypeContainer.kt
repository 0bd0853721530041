/*
 * Holds a mutable list of DeviceType entries, which starts empty when none is passed.
 */
package com.torrodex.coach.articles.model2

data class DeviceTypeContainer(
    val deviceTypes: MutableList<DeviceType> = arrayListOf()
)
