package com.torrodex.map.logger

import com.torrodex.coach.articles.logging4.MessageLogger
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The [DMAPMap] logger wrapper.
 *
 * @property logger   Logging configuration. Can use any implementation of [MessageLogger].
 * @property level    The log level. Every process or call or assets download (libraries or map)
 *                    could be logged and the more the level the more the resources.
 *
 */
internal class InternalLogger(private val logger: MessageLogger, private val level: DMAPLogLevel) {

    /**
     * Format a log message with the given tag.
     *
     * @param tag       [DMAPMap]'s class name or any custom tag.
     * @param text      Message to display.
     *
     * @return The [DMAPMap] formatted message to display.
     *
     */
    private fun formatMessage(tag: String, text: String): String {
        // Tag and text are joined by a colon and a space, e.g. tag "Map" and text "ready" give
        // "Map: ready".
        return "${tag}: $text"
    }

    /**
     * Get the value to set to the HTTP API logging configuration.
     *
     * @return The API log level.
     */
    fun getHttpLogLevel(): HttpLoggingInterceptor.Level {
        // Only VERBOSE_WITH_SECURE_DATA logs full HTTP bodies. BASIC and VERBOSE share the
        // interceptor's BASIC level, which logs request and response lines without headers or
        // bodies. NONE turns HTTP logging off.
        return when (level) {
            DMAPLogLevel.VERBOSE_WITH_SECURE_DATA -> HttpLoggingInterceptor.Level.BODY
            DMAPLogLevel.BASIC, DMAPLogLevel.VERBOSE -> HttpLoggingInterceptor.Level.BASIC
            else -> HttpLoggingInterceptor.Level.NONE
        }
    }

    /**
     * Debug log.
     *
     * @param tag      [DMAPMap]'s class name or any custom tag.
     * @param minLevel Log level required to display the message.
     * @param t        Optional throwable.
     * @param message  Message or generator of messages to display.
     *
     */
    fun debug(tag: String, minLevel: DMAPLogLevel, t: Throwable? = null, message: () -> String) {
        // The message lambda runs only after the level check passes, so costly messages are never
        // built when filtered out. A call with minLevel NONE still logs when level is NONE.
        if (level.atLeast(minLevel)) {
            // A throwable routes to the ...Error variant so it is logged together with the
            // message.
            if (t != null)
                logger.debugError(formatMessage(tag, message()), t)
            else
                logger.debug(formatMessage(tag, message()))
        }
    }

    /**
     * Error log.
     *
     * @param tag      [DMAPMap]'s class name or any custom tag.
     * @param minLevel Log level required to display the message.
     * @param t        Optional throwable.
     * @param message  Message or generator of messages to display.
     *
     */
    fun error(tag: String, minLevel: DMAPLogLevel, t: Throwable? = null, message: () -> String) {
        // Same gating as debug: errorError is used when a throwable is given, error otherwise.
        if (level.atLeast(minLevel)) {
            if (t != null)
                logger.errorError(formatMessage(tag, message()), t)
            else
                logger.error(formatMessage(tag, message()))
        }
    }

    /**
     * Information log.
     *
     * @param tag      [DMAPMap]'s class name or any custom tag.
     * @param minLevel Log level required to display the message.
     * @param t        Optional throwable.
     * @param message  Message or generator of messages to display.
     *
     */
    fun info(tag: String, minLevel: DMAPLogLevel, t: Throwable? = null, message: () -> String) {
        // Same gating as debug: infoError is used when a throwable is given, info otherwise.
        if (level.atLeast(minLevel)) {
            if (t != null)
                logger.infoError(formatMessage(tag, message()), t)
            else
                logger.info(formatMessage(tag, message()))
        }
    }

    /**
     * Trace log.
     *
     * @param tag      [DMAPMap]'s class name or any custom tag.
     * @param minLevel Log level required to display the message.
     * @param t        Optional throwable.
     * @param message  Message or generator of messages to display.
     *
     */
    fun trace(tag: String, minLevel: DMAPLogLevel, t: Throwable? = null, message: () -> String) {
        // Same gating as debug: traceError is used when a throwable is given, trace otherwise.
        if (level.atLeast(minLevel)) {
            if (t != null)
                logger.traceError(formatMessage(tag, message()), t)
            else
                logger.trace(formatMessage(tag, message()))
        }
    }

    /**
     * Warning log.
     *
     * @param tag      [DMAPMap]'s class name or any custom tag.
     * @param minLevel Log level required to display the message.
     * @param t        Optional throwable.
     * @param message  Message or generator of messages to display.
     *
     */
    fun warn(tag: String, minLevel: DMAPLogLevel, t: Throwable? = null, message: () -> String) {
        // Same gating as debug: warnError is used when a throwable is given, warn otherwise.
        if (level.atLeast(minLevel)) {
            if (t != null)
                logger.warnError(formatMessage(tag, message()), t)
            else
                logger.warn(formatMessage(tag, message()))
        }
    }
}
