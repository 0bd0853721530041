/*
 * Wraps a MessageLogger, prefixing every message with a fixed tag and forwarding it at the same
 * level to the wrapped logger. Because it also extends MessageLogger, it can be passed wherever a
 * plain logger is expected. It exposes a DCBleLogLevel for callers to read.
 */
package com.torrodex.coach.articles.ble

import com.torrodex.coach.articles.logging4.MessageLogger
import com.torrodex.coach.blesensor.DCBleLogLevel

internal class TaggedLogger(
    private val tag: String,
    val level: DCBleLogLevel,
    private val log: MessageLogger
) : MessageLogger() {

    /**
     * With tag "Scanner", the message "started" becomes "Scanner: started".
     */
    private fun String.withTag(): String = "$tag: $this"

    override fun trace(message: String) = log.trace(message.withTag())
    /**
     * The error variants pass the throwable through unchanged; only the text gets the prefix.
     */
    override fun traceError(message: String, error: Throwable) = log.traceError(message.withTag(), error)
    override fun debug(message: String) = log.debug(message.withTag())
    override fun debugError(message: String, error: Throwable) = log.debugError(message.withTag(), error)
    override fun info(message: String) = log.info(message.withTag())
    override fun infoError(message: String, error: Throwable) = log.infoError(message.withTag(), error)
    override fun warn(message: String) = log.warn(message.withTag())
    override fun warnError(message: String, error: Throwable) = log.warnError(message.withTag(), error)
    override fun error(message: String) = log.error(message.withTag())
    override fun errorError(message: String, error: Throwable) = log.errorError(message.withTag(), error)
}
