/*
 * Forwards logs, exceptions and the user id to a crash reporting service, but only while reporting
 * is enabled. Each change to isEnabled runs syncReport. syncReport pushes the flag to the service
 * and then either sends the stored user id or clears it with an empty string. In debug builds, log
 * and recordException also write a local warning whether or not reporting is enabled. Each public
 * method except enableCrashReport returns this for chaining.
 */
package com.torrodex.coach.presentation.common

import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.xmsadapter.services.crash.XmsCrashReportServiceApi
import kotlin.properties.Delegates

class CrashReportGateway (
    private val config: BuildConfiguration,
    private val crashReportService: XmsCrashReportServiceApi
) : CrashReportGatewayApi {

    private var userId: String? = null
    /**
     * The observable callback runs on every assignment, even to the same value, so the init
     * block's assignment of false calls syncReport at construction.
     */
    private var isEnabled by Delegates.observable(false) {_, _, _ -> syncReport()}

    init {
        // Invoke observable delegate
        this.isEnabled = false
    }

    /**
     * The id is stored in both branches, so syncReport can send it once reporting turns on. It
     * reaches the service immediately only while enabled.
     */
    override fun setUserId(userId: String): CrashReportGatewayApi {
        if (this.isEnabled) {
            this.userId = userId
            crashReportService.setUserId(userId)
        } else {
            this.userId = userId
        }
        return this
    }

    override fun logError(message: String, error: Throwable?): CrashReportGatewayApi {
        log(message)
        error?.let(::recordException)
        return this
    }

    override fun enableCrashReport(enabled: Boolean) {
        this.isEnabled = enabled
    }

    override fun recordException(error: Throwable): CrashReportGatewayApi {
        if (config.type.isDebug) {
            logger.warn("Debug report: $error")
        }
        if (this.isEnabled) {
            crashReportService.recordException(error)
        }
        return this
    }
    override fun log(message: String): CrashReportGatewayApi {
        if (config.type.isDebug) {
            logger.warn("Debug report $message")
        }
        if (this.isEnabled) {
            crashReportService.log(message)
        }
        return this
    }

    private fun syncReport() {
        crashReportService.setCrashCollectionEnabled(isEnabled)
        if (this.isEnabled) {
            userId?.let { crashReportService.setUserId(it) }
        } else {
            crashReportService.setUserId("")
        }
    }

    companion object {
        private val logger by lazyLogger("CrashReportGateway")
    }
}
