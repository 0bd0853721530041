/*
 * Returns an analytics wrapper chosen from XmsEnvSetting: FirebaseAnalytics inside GMSAnalytics
 * when Google is available, otherwise HiAnalytics inside HMSAnalytics under the Huawei strategy.
 */
package com.torrodex.coach.xmsadapter.services.analytics

import android.content.Context
import com.torrodex.coach.xmsadapter.services.analytics.google.GMSAnalytics
import com.torrodex.coach.xmsadapter.services.analytics.huawei.HMSAnalytics
import com.torrodex.coach.xmsadapter.services.map.throwUnableToResolveGoogleOrHuawei
import com.torrodex.coach.xmsadapter.utils.XmsEnvSetting
import com.google.firebase.analytics.FirebaseAnalytics
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.analytics.HiAnalyticsTools

object XmsAnalytics {

    fun getInstance(context: Context): XmsAnalyticsApi {
        // Google is checked first, so a device where both flags hold gets the Firebase wrapper.
        return when {
            XmsEnvSetting.isGoogleAvailable -> FirebaseAnalytics.getInstance(context).let {
                GMSAnalytics(it)
            }
            XmsEnvSetting.isHuaweiStrategy -> {
                // Huawei SDK logging is switched on every time this branch runs, before the
                // instance is fetched.
                HiAnalyticsTools.enableLog()
                HMSAnalytics(HiAnalytics.getInstance(context))
            }
            else -> throwUnableToResolveGoogleOrHuawei()
        }
    }
}
