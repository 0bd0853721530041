package com.torrodex.coach.logger.slf4j

import com.torrodex.coach.logger.SdkLogger
import org.slf4j.Logger

/**
 * An [SdkLogger] that writes to an SLF4J logger, level for level.
 */
class Slf4jDelegate(private val logger: Logger) : SdkLogger() {

    override fun trace(message: String) = logger.trace(message)

    override fun debug(message: String) = logger.debug(message)

    override fun info(message: String) = logger.info(message)

    override fun warn(message: String, throwable: Throwable?) = logger.warn(message, throwable)

    override fun error(message: String, throwable: Throwable?) = logger.error(message, throwable)
}
