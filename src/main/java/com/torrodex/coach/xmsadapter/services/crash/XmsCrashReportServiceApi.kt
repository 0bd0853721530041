package com.torrodex.coach.xmsadapter.services.crash

/**
 * Crash reporting calls shared by the Google and Huawei implementations.
 */
interface XmsCrashReportServiceApi {

    fun recordException(error: Throwable)

    fun log(message: String)

    fun setUserId(userId: String)

    fun setCrashCollectionEnabled(isEnabled: Boolean)
}
