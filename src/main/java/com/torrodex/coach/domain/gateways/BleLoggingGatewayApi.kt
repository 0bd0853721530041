package com.torrodex.coach.domain.gateways

/**
 * Log file of the Bluetooth sensor exchanges, written only while activated.
 */
interface BleLoggingGatewayApi {
    fun activate(enabled: Boolean)
    fun writeLine(tag: String, provider: MessageProvider)
    fun trace(message: String)
    fun trace(message: String, error: Throwable)
    fun debug(message: String)
    fun debug(message: String, error: Throwable)
    fun info(message: String)
    fun info(message: String, error: Throwable)
    fun warn(message: String)
    fun warn(message: String, error: Throwable)
    fun error(message: String)
    fun error(message: String, error: Throwable)

    /**
     * Builds the line only when it is written.
     */
    interface MessageProvider {
        fun getMessage(): String
    }
}
