/*
 * Wraps AGConnectCrash behind XmsCrashReportServiceApi, forwarding each call to the same-named
 * AGConnectCrash method except the collection switch, which maps to enableCrashCollection.
 */
package com.torrodex.coach.xmsadapter.services.crash.huawei

import com.torrodex.coach.xmsadapter.services.crash.XmsCrashReportServiceApi
import com.huawei.agconnect.crash.AGConnectCrash

class HMSCrashReportService(private val crashReportService: AGConnectCrash) : XmsCrashReportServiceApi {

    override fun recordException(error: Throwable) {
        crashReportService.recordException(error)
    }

    override fun log(message: String) {
        crashReportService.log(message)
    }

    override fun setUserId(userId: String) {
        crashReportService.setUserId(userId)
    }

    override fun setCrashCollectionEnabled(isEnabled: Boolean) {
        crashReportService.enableCrashCollection(isEnabled)
    }
}
