/*
 * Adapts an SLF4J Logger to the MessageLogger base class, forwarding each level one-to-one with no
 * formatting or filtering of its own.
 */
package com.torrodex.coach.articles.logging5

import com.torrodex.coach.articles.logging4.MessageLogger
import org.slf4j.Logger

class Slf4jLogger(private val logger: Logger) : MessageLogger() {
    override fun trace(message: String) = logger.trace(message)
    /**
     * The error variants pass the Throwable as SLF4J's last argument, so its stack trace is logged
     * at the same level as the message.
     */
    override fun traceError(message: String, error: Throwable) = logger.trace(message, error)
    override fun debug(message: String) = logger.debug(message)
    override fun debugError(message: String, error: Throwable) = logger.debug(message, error)
    override fun info(message: String) = logger.info(message)
    override fun infoError(message: String, error: Throwable) = logger.info(message, error)
    override fun warn(message: String) = logger.warn(message)
    override fun warnError(message: String, error: Throwable) = logger.warn(message, error)
    override fun error(message: String) = logger.error(message)
    override fun errorError(message: String, error: Throwable) = logger.error(message, error)
}
