/*
 * Adapts a HiAnalyticsInstance to XmsAnalyticsApi by passing each call straight through, mapping
 * user properties to setUserProfile, events to onEvent and the collection switch to
 * setAnalyticsEnabled.
 */
package com.torrodex.coach.xmsadapter.services.analytics.huawei

import android.os.Bundle
import com.torrodex.coach.xmsadapter.services.analytics.XmsAnalyticsApi
import com.huawei.hms.analytics.HiAnalyticsInstance

class HMSAnalytics(private val analytics: HiAnalyticsInstance) : XmsAnalyticsApi {

    override fun setUserProperty(userPropertyLocale: String, language: String?) {
        analytics.setUserProfile(userPropertyLocale, language)
    }

    override fun logEvent(key: String, bundle: Bundle?) {
        analytics.onEvent(key, bundle)
    }

    override fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        analytics.setAnalyticsEnabled(enabled)
    }
}
