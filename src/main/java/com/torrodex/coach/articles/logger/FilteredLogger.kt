/*
 * Wraps a MessageLogger with a configured LogLevel2 threshold: each call passes a minimum level
 * and a message lambda, and it logs only when the configured level is at least that minimum.
 * Verbose, info and error calls go to the logger's trace, debug and warn methods, using the
 * variant that takes a throwable when one is given. It also maps the configured level to an OkHttp
 * logging level.
 */
package com.torrodex.coach.articles.logger

import com.torrodex.coach.articles.dcm.LogLevel2
import com.torrodex.coach.articles.logging4.MessageLogger
import okhttp3.logging.HttpLoggingInterceptor

class FilteredLogger(
    private val logger: MessageLogger,
    private val level: LogLevel2
) {

    /**
     * Only VERBOSE_WITH_SECURE_DATA logs request and response bodies; VERBOSE maps to BASIC just
     * like BASIC, HEADERS keeps headers, and any other level turns HTTP logging off.
     */
    fun toHttpLoggingLevel() = when (level) {
        LogLevel2.HEADERS -> HttpLoggingInterceptor.Level.HEADERS
        LogLevel2.BASIC -> HttpLoggingInterceptor.Level.BASIC
        LogLevel2.VERBOSE -> HttpLoggingInterceptor.Level.BASIC
        LogLevel2.VERBOSE_WITH_SECURE_DATA -> HttpLoggingInterceptor.Level.BODY
        else -> HttpLoggingInterceptor.Level.NONE
    }

    /**
     * Prefixes the tag, so tag "Net" and message "ok" give "Net: ok".
     */
    private fun formatMessage(tag: String, message: String) = "$tag: $message"

    /**
     * The message lambda runs only after the level check passes, so costly strings are never built
     * for calls that are filtered out.
     */
    fun logVerbose(tag: String, minLevel: LogLevel2, e: Throwable? = null, message: () -> String) {
        if (level.isAtLeast(minLevel)) {
            if (e != null)
                logger.traceError(formatMessage(tag, message()), e)
            else
                logger.trace(formatMessage(tag, message()))
        }
    }

    fun logInfo(tag: String, minLevel: LogLevel2, e: Throwable? = null, message: () -> String) {
        if (level.isAtLeast(minLevel)) {
            if (e != null)
                logger.debugError(formatMessage(tag, message()), e)
            else
                logger.debug(formatMessage(tag, message()))
        }
    }

    fun logError(tag: String, minLevel: LogLevel2, e: Throwable? = null, message: () -> String) {
        if (level.isAtLeast(minLevel)) {
            if (e != null)
                logger.warnError(formatMessage(tag, message()), e)
            else
                logger.warn(formatMessage(tag, message()))
        }
    }
}
