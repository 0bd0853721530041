/*
 * Wraps a MessageLogger so SDK code logs at five severities with a tag prefix. A call is forwarded
 * only when the configured level passes the call's own minimum level. The same level also picks
 * how much the HTTP client logs.
 */
package com.torrodex.coach.sportstrackingdata.logger

import com.torrodex.coach.articles.logging4.MessageLogger
import com.torrodex.coach.sportstrackingdata.config.StdLogLevel
import okhttp3.logging.HttpLoggingInterceptor

/** custom logger for logging inside our Sdk with a tag */
class InternalLogger(private val logger: MessageLogger, private val level: StdLogLevel) {
    /**
     * The same pattern is used by all five methods. The message lambda runs only after the level
     * check passes, so costly text is never built for filtered calls. A non-null error goes to the
     * *Error variant together with the throwable.
     */
    fun trace(tag: String, minLevel: StdLogLevel, error: Throwable? = null, message: () -> String) {
        if (level.atLeast(minLevel)) {
            error?.let { logger.traceError(compose(tag, message()), it) } ?: logger.trace(compose(tag, message()))
        }
    }

    fun debug(tag: String, minLevel: StdLogLevel, error: Throwable? = null, message: () -> String) {
        if (level.atLeast(minLevel)) {
            error?.let { logger.debugError(compose(tag, message()), it) } ?: logger.debug(compose(tag, message()))
        }
    }

    fun info(tag: String, minLevel: StdLogLevel, error: Throwable? = null, message: () -> String) {
        if (level.atLeast(minLevel)) {
            error?.let { logger.infoError(compose(tag, message()), it) } ?: logger.info(compose(tag, message()))
        }
    }

    fun warn(tag: String, minLevel: StdLogLevel, error: Throwable? = null, message: () -> String) {
        if (level.atLeast(minLevel)) {
            error?.let { logger.warnError(compose(tag, message()), it) } ?: logger.warn(compose(tag, message()))
        }
    }

    fun error(tag: String, minLevel: StdLogLevel, error: Throwable? = null, message: () -> String) {
        if (level.atLeast(minLevel)) {
            error?.let { logger.errorError(compose(tag, message()), it) } ?: logger.error(compose(tag, message()))
        }
    }

    /**
     * Maps the SDK level to the OkHttp interceptor level. VERBOSE_WITH_SECURE_DATA turns on BODY,
     * so request and response bodies are logged in full. Any other level not listed turns HTTP
     * logging off.
     */
    val httpLogLevel: HttpLoggingInterceptor.Level
        get() = when (level) {
            StdLogLevel.BASIC, StdLogLevel.VERBOSE -> HttpLoggingInterceptor.Level.BASIC
            StdLogLevel.VERBOSE_WITH_SECURE_DATA -> HttpLoggingInterceptor.Level.BODY
            else -> HttpLoggingInterceptor.Level.NONE
        }

    /**
     * For example, tag "Sync" and message "done" give "Sync: done".
     */
    private fun compose(tag: String, message: String) = "$tag: $message"
}
