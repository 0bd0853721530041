/*
 * Chooses the analytics backend on each get(). When Google services are available it returns a
 * Firebase-backed GMSAnalytics. Under the Huawei strategy it returns a HiAnalytics-backed
 * HMSAnalytics.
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
import javax.inject.Provider

/**
 * Google is checked first, so a device offering both reports through Firebase. With neither, get()
 * throws.
 */
class XmsAnalyticsProvider(private val applicationContext: Context,
                           private val xmsEnvSetting: XmsEnvSetting) : Provider<XmsAnalyticsApi> {

    /**
     * Nothing is cached here: each call builds a new wrapper around the SDK's getInstance result.
     */
    override fun get(): XmsAnalyticsApi = when {
        xmsEnvSetting.isGoogleAvailable -> GMSAnalytics(FirebaseAnalytics.getInstance(applicationContext))
        xmsEnvSetting.isHuaweiStrategy -> {
            // Turns on the Huawei SDK's logging before the instance is obtained, every time this
            // branch is taken.
            HiAnalyticsTools.enableLog()
            HMSAnalytics(HiAnalytics.getInstance(applicationContext))
        }
        else -> throwUnableToResolveGoogleOrHuawei()
    }
}
