package com.torrodex.coach.domain.gateways

/**
 * Crash reporting abstraction interface
 */
interface CrashReportGatewayApi {

    /**
     * Enables or disables crash reporting.
     */
    fun enableCrashReport(enabled: Boolean)

    /**
     * Sets the user identifier for crash reports and returns the logger, so calls can be chained.
     */
    fun setUserId(userId: String): CrashReportGatewayApi

    /**
     * Adds a log message.
     */
    fun log(message: String): CrashReportGatewayApi

    /**
     * Logs the message together with the given error
     */
    fun logError(message: String, error: Throwable?): CrashReportGatewayApi

    /**
     * Records an exception for the crash report
     */
    fun recordException(error: Throwable): CrashReportGatewayApi

    /**
     * Logs the message together with the given error, as [logError] does.
     */
    fun log(message: String, e: Throwable?): CrashReportGatewayApi = logError(message, e)

    /**
     * Records the error, as [recordException] does.
     */
    fun log(error: Throwable): CrashReportGatewayApi = recordException(error)
}
