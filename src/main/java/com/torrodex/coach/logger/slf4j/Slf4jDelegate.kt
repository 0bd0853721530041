/*
 * Adapts an SLF4J Logger to SdkLogger. Each of the ten methods forwards to the same-named SLF4J
 * method, so that logger's configuration decides what gets written.
 */
package com.torrodex.coach.logger.slf4j

import com.torrodex.coach.logger.SdkLogger
import org.slf4j.Logger

/**
 * An [SdkLogger] that writes to an SLF4J logger, level for level.
 */
class Slf4jDelegate(private val logger: Logger) : SdkLogger() {

    override fun trace(message: String) = logger.trace(message)

    /**
     * The Throwable goes to SLF4J's (String, Throwable) overload, which logs it with its stack
     * trace.
     */
    override fun trace(message: String, error: Throwable) = logger.trace(message, error)

    override fun debug(message: String) = logger.debug(message)

    override fun debug(message: String, error: Throwable) = logger.debug(message, error)

    override fun info(message: String) = logger.info(message)

    override fun info(message: String, error: Throwable) = logger.info(message, error)

    override fun warn(message: String) = logger.warn(message)

    override fun warn(message: String, error: Throwable) = logger.warn(message, error)

    override fun error(message: String) = logger.error(message)

    override fun error(message: String, error: Throwable) = logger.error(message, error)
}
