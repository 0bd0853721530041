/*
 * Returns a crash-reporting wrapper chosen from XmsEnvSetting: FirebaseCrashlytics in
 * GMSCrashReportService when Google is available, else AGConnectCrash in HMSCrashReportService
 * under the Huawei strategy; neither SDK instance needs a Context.
 */
package com.torrodex.coach.xmsadapter.services.crash

import com.torrodex.coach.xmsadapter.services.crash.google.GMSCrashReportService
import com.torrodex.coach.xmsadapter.services.crash.huawei.HMSCrashReportService
import com.torrodex.coach.xmsadapter.services.map.throwUnableToResolveGoogleOrHuawei
import com.torrodex.coach.xmsadapter.utils.XmsEnvSetting
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.huawei.agconnect.crash.AGConnectCrash
import com.huawei.hms.analytics.HiAnalyticsTools

object XmsCrashReportService {

    fun getInstance(): XmsCrashReportServiceApi {
        // Google is tested first, so it wins when both flags are true.
        return when {
            XmsEnvSetting.isGoogleAvailable -> FirebaseCrashlytics.getInstance().let {
                GMSCrashReportService(it)
            }
            XmsEnvSetting.isHuaweiStrategy -> {
                // Huawei analytics logging is enabled here too, on every call that reaches this
                // branch.
                HiAnalyticsTools.enableLog()
                HMSCrashReportService(AGConnectCrash.getInstance())
            }
            else -> throwUnableToResolveGoogleOrHuawei()
        }
    }
}
