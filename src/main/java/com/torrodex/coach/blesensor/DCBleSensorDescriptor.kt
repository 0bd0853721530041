package com.torrodex.coach.blesensor

/**
 * A sensor found by a scan: its advertised name (Android may report none) and its MAC address.
 */
data class DCBleSensorDescriptor(val name: String?, val macAddress: String) {

    fun toLogString(withAddress: Boolean) = if (withAddress) "$name($macAddress)" else "$name(**:**)"
}
