package com.torrodex.coach.linkdata

/**
 * Client info class
 * @property firmware firmware version of the device
 * @property model model number of the device
 * @property manufacturer manufacturer's name of the client
 * @property modelName device model name
 * @property appVersionCode app's versionCode number
 */
data class ClientInfo(
    val firmware: Int,
    val model: Int,
    val manufacturer: String,
    val modelName: String,
    @Deprecated("No need in appVersionCode field") val appVersionCode: Int,
)
