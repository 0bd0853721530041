/*
 * Builds the DCBleManager and picks its log level and log destination from the build configuration
 * type. createBleManager checks verbose logging to set the level and local logging to choose the
 * sink. When local logging is on, the caller's BleSdkLogger is paired with an SLF4J logger inside
 * FanOutLogger, which repeats every MessageLogger call on each logger it holds.
 */
package com.torrodex.coach.articles.factories

import android.content.Context
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.ble2.BleSdkLogger
import com.torrodex.coach.articles.logging4.MessageLogger
import com.torrodex.coach.articles.logging5.Slf4jLogger
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.blesensor.DCBleLogLevel
import com.torrodex.coach.blesensor.DCBleManager
import org.slf4j.Logger

object BleManagerProvider {
    /**
     * Only read on the local-logging path, where it feeds the SLF4J side of the fan-out.
     */
    private val logger: Logger by lazyLogger("DCBleManager")

    fun createBleManager(
        context: Context,
        configuration: BuildConfiguration,
        bleManagerLogger: BleSdkLogger
    ): DCBleManager {
        // Every build without verbose logging gets SECURE.
        val bleLogLevel =
            if (configuration.type.isVerboseLogging()) DCBleLogLevel.VERBOSE else DCBleLogLevel.SECURE
        // With local logging, each message goes to SLF4J first and then to bleManagerLogger.
        // Otherwise only bleManagerLogger receives it.
        val selectedBleManagerLogger = if (configuration.type.isLocalLogging()) {
            FanOutLogger(Slf4jLogger(logger), bleManagerLogger)
        } else {
            bleManagerLogger
        }
        return DCBleManager(context, 2, bleLogLevel, selectedBleManagerLogger)
    }

    /**
     * Forwards each call to the wrapped loggers in the order they were given. With no loggers it
     * does nothing, and if one logger throws, forEach stops and the loggers after it are skipped.
     */
    private class FanOutLogger(private vararg val loggers: MessageLogger) : MessageLogger() {
        override fun trace(message: String) {
            loggers.forEach { it.trace(message) }
        }

        override fun traceError(message: String, error: Throwable) {
            loggers.forEach { it.traceError(message, error) }
        }

        override fun debug(message: String) {
            loggers.forEach { it.debug(message) }
        }

        override fun debugError(message: String, error: Throwable) {
            loggers.forEach { it.debugError(message, error) }
        }

        override fun info(message: String) {
            loggers.forEach { it.info(message) }
        }

        override fun infoError(message: String, error: Throwable) {
            loggers.forEach { it.infoError(message, error) }
        }

        override fun warn(message: String) {
            loggers.forEach { it.warn(message) }
        }

        override fun warnError(message: String, error: Throwable) {
            loggers.forEach { it.warnError(message, error) }
        }

        override fun error(message: String) {
            loggers.forEach { it.error(message) }
        }

        override fun errorError(message: String, error: Throwable) {
            loggers.forEach { it.errorError(message, error) }
        }
    }
}
