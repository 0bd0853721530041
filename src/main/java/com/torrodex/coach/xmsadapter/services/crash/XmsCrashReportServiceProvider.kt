/*
 * Chooses the crash reporter on each get(): Crashlytics through GMSCrashReportService when Google
 * services are available, or AGConnect crash through HMSCrashReportService under the Huawei
 * strategy.
 */
package com.torrodex.coach.xmsadapter.services.crash

import com.torrodex.coach.xmsadapter.services.crash.google.GMSCrashReportService
import com.torrodex.coach.xmsadapter.services.crash.huawei.HMSCrashReportService
import com.torrodex.coach.xmsadapter.services.map.throwUnableToResolveGoogleOrHuawei
import com.torrodex.coach.xmsadapter.utils.XmsEnvSetting
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.huawei.agconnect.crash.AGConnectCrash
import com.huawei.hms.analytics.HiAnalyticsTools
import javax.inject.Provider

/**
 * Google wins when both are present. With neither, get() throws.
 */
class XmsCrashReportServiceProvider(private val xmsEnvSetting: XmsEnvSetting) : Provider<XmsCrashReportServiceApi> {

    /**
     * No context is needed, because both SDK instances are obtained without one. Each call builds
     * a new wrapper.
     */
    override fun get(): XmsCrashReportServiceApi = when {
        xmsEnvSetting.isGoogleAvailable -> GMSCrashReportService(FirebaseCrashlytics.getInstance())
        xmsEnvSetting.isHuaweiStrategy -> {
            // The Huawei branch also turns on HiAnalytics logging, as the analytics provider does.
            HiAnalyticsTools.enableLog()
            HMSCrashReportService(AGConnectCrash.getInstance())
        }
        else -> throwUnableToResolveGoogleOrHuawei()
    }
}
