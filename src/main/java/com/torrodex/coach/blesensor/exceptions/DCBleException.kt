package com.torrodex.coach.blesensor.exceptions

import com.polidea.rxandroidble2.exceptions.BleException

/**
 * An error of the BLE sensor manager.
 */
open class DCBleException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)

/**
 * An error raised by the BLE library itself (scan refused, connection lost…).
 */
class DCBleInternalException(message: String?, cause: Throwable? = null) : DCBleException(message, cause)

/**
 * An error that went through the manager at [callSite], kept as the cause.
 */
class DCBleTransitiveException(val callSite: String, cause: Throwable) : DCBleException("$callSite: $cause", cause)

/**
 * Errors of the manager stay as they are, errors of the BLE library become [DCBleInternalException],
 * any other error is returned unchanged.
 */
fun Throwable.classify(): Throwable = when (this) {
    is DCBleException -> this
    is BleException -> DCBleInternalException(message, this)
    else -> this
}
