/*
 * Builds the DCBleManager that the dependency injector hands out, with a fixed limit on connection
 * attempts and a log level and logger taken from the build configuration. Each get() call
 * constructs a new manager. The configuration's type decides both logging settings. In debug
 * builds, CombinedLogger sends log lines to a local SLF4J logger and to the BLE logging gateway.
 */
package com.torrodex.coach.device.bluetooth

import android.content.Context
import com.torrodex.coach.blesensor.DCBleLogLevel
import com.torrodex.coach.blesensor.DCBleManager
import com.torrodex.coach.device.ble.BleLoggingGateway
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.logger.SdkLogger
import com.torrodex.coach.logger.slf4j.Slf4jDelegate
import javax.inject.Inject
import javax.inject.Provider

class BleManagerProvider @Inject constructor(
    private val configuration: BuildConfiguration,
    private val bleLoggingGateway: BleLoggingGateway,
    private val context: Context
) : Provider<DCBleManager> {

    /**
     * @return The DCBleManager created by this provider.
     */
    override fun get(): DCBleManager {
        return DCBleManager(context, MAX_CONNECTION_ATTEMPTS, configuration.getLogLevel(), configuration.getLogger())
    }

    /**
     * Developer mode is checked first, so it wins when both flags are set. Only developer-mode
     * builds get VERBOSE; debug and all other builds get SECURE.
     */
    private fun BuildConfiguration.getLogLevel(): DCBleLogLevel {
        return when {
            type.isDeveloperMode -> DCBleLogLevel.VERBOSE
            type.isDebug -> DCBleLogLevel.SECURE
            else -> DCBleLogLevel.SECURE
        }
    }

    /**
     * Debug builds send each message both to the "DCBleManager" SLF4J logger and to the gateway.
     * Other builds log to the gateway alone.
     */
    private fun BuildConfiguration.getLogger(): SdkLogger {
        return if (type.isDebug) CombinedLogger(Slf4jDelegate(log), bleLoggingGateway) else bleLoggingGateway
    }

    /**
     * Forwards every call to each wrapped logger in the order they were passed. With no loggers,
     * every call does nothing.
     */
    class CombinedLogger(private vararg val loggers: SdkLogger) : SdkLogger() {
        override fun debug(message: String) = loggers.forEach { it.debug(message) }
        override fun debug(message: String, error: Throwable) = loggers.forEach { it.debug(message, error) }
        override fun error(message: String) = loggers.forEach { it.error(message) }
        override fun error(message: String, error: Throwable) = loggers.forEach { it.error(message, error) }
        override fun info(message: String) = loggers.forEach { it.info(message) }
        override fun info(message: String, error: Throwable) = loggers.forEach { it.info(message, error) }
        override fun trace(message: String) = loggers.forEach { it.trace(message) }
        override fun trace(message: String, error: Throwable) = loggers.forEach { it.trace(message, error) }
        override fun warn(message: String) = loggers.forEach { it.warn(message) }
        override fun warn(message: String, error: Throwable) = loggers.forEach { it.warn(message, error) }
    }

    companion object {
        /**
         * Logger used by BleManagerProvider.
         */
        private val log by lazyLogger("DCBleManager")

        /**
         * Passed to DCBleManager as its maximum number of connection attempts.
         */
        private const val MAX_CONNECTION_ATTEMPTS = 2
    }
}
