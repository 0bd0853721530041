package com.torrodex.coach.articles.contract

/**
 * Crash reporting abstraction interface
 */
interface ErrorLogger {

    /**
     * Enables or disables crash reporting.
     */
    fun setCrashReportingEnabled(enabled: Boolean)

    /**
     * Sets the user identifier for crash reports and returns the logger, so calls can be chained.
     */
    fun setUserId(userId: String): ErrorLogger

    /**
     * Adds a log message.
     */
    fun log(message: String): ErrorLogger

    /**
     * Logs the message together with the given error
     */
    fun logError(message: String, error: Throwable?): ErrorLogger

    /**
     * Records an exception for the crash report
     */
    fun recordException(error: Throwable): ErrorLogger
}
