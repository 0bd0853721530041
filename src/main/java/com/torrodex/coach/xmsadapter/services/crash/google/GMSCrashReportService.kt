/*
 * Wraps FirebaseCrashlytics behind XmsCrashReportServiceApi, forwarding each call to the matching
 * Crashlytics method; the collection switch goes to setCrashlyticsCollectionEnabled, which carries
 * a different name.
 */
package com.torrodex.coach.xmsadapter.services.crash.google

import com.torrodex.coach.xmsadapter.services.crash.XmsCrashReportServiceApi
import com.google.firebase.crashlytics.FirebaseCrashlytics

class GMSCrashReportService(private val crashReportService: FirebaseCrashlytics) : XmsCrashReportServiceApi {

    override fun recordException(error: Throwable) {
        crashReportService.recordException(error)
    }

    override fun log(message: String) {
        crashReportService.log(message)
    }

    /**
     * The id is handed to Crashlytics as given, with no check for an empty string.
     */
    override fun setUserId(userId: String) {
        crashReportService.setUserId(userId)
    }

    override fun setCrashCollectionEnabled(isEnabled: Boolean) {
        crashReportService.setCrashlyticsCollectionEnabled(isEnabled)
    }
}
