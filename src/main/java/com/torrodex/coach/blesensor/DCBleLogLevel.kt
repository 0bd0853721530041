package com.torrodex.coach.blesensor

/**
 * How much the BLE manager writes to its logger: VERBOSE logs sensors with their MAC address,
 * SECURE hides the address.
 */
enum class DCBleLogLevel {
    VERBOSE,
    SECURE
}
