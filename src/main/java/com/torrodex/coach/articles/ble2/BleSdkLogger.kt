/*
 * Forwards BLE SDK log output into the BLE export group through TypePermissions.recordStatus.
 * Every level uses the same DcBleSDK tag and plain text, so the level itself is not kept. The
 * Error variants add the throwable's class and stack trace to the message.
 */
package com.torrodex.coach.articles.ble2

import com.torrodex.coach.articles.contract.ExportService.ExportType
import com.torrodex.coach.articles.contract.TypePermissions
import com.torrodex.coach.articles.export.LogMessage
import com.torrodex.coach.articles.logging4.MessageLogger

class BleSdkLogger(
    private val fsLoggingGateway: TypePermissions
) : MessageLogger() {
    override fun trace(message: String) {
        putToExport(LogMessage("DcBleSDK", message))
    }

    override fun traceError(message: String, error: Throwable) {
        putToExport(LogMessage("DcBleSDK", formatError(message, error)))
    }

    override fun debug(message: String) {
        putToExport(LogMessage("DcBleSDK", message))
    }

    override fun debugError(message: String, error: Throwable) {
        putToExport(LogMessage("DcBleSDK", formatError(message, error)))
    }

    override fun info(message: String) {
        putToExport(LogMessage("DcBleSDK", message))
    }

    override fun infoError(message: String, error: Throwable) {
        putToExport(LogMessage("DcBleSDK", formatError(message, error)))
    }

    override fun warn(message: String) {
        putToExport(LogMessage("DcBleSDK", message))
    }

    override fun warnError(message: String, error: Throwable) {
        putToExport(LogMessage("DcBleSDK", formatError(message, error)))
    }

    override fun error(message: String) {
        putToExport(LogMessage("DcBleSDK", message))
    }

    override fun errorError(message: String, error: Throwable) {
        putToExport(LogMessage("DcBleSDK", formatError(message, error)))
    }

    /**
     * Puts the message, the error class and the stack frames on separate lines, and trimMargin
     * strips the template indentation and bars.
     */
    private fun formatError(message: String, error: Throwable): String {
        return """
        |$message
        |${error.javaClass}:
        |${error.stackTrace.joinToString("\n\r\t", "\n\r\t")}
    """.trimMargin()
    }

    /**
     * No filtering by level happens here, so each call is recorded.
     */
    private fun putToExport(logMessage: LogMessage) {
        fsLoggingGateway.recordStatus(ExportType.BLE, logMessage)
    }

    companion object
}
