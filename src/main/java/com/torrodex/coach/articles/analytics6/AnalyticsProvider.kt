/*
 * Picks an analytics backend from the environment settings and wraps that SDK's instance in an
 * AnalyticsTracker. Callers then log through one interface, whichever mobile services the device
 * offers.
 */
package com.torrodex.coach.articles.analytics6

import android.content.Context
import com.torrodex.coach.articles.core2.UnsupportedProviderException
import com.torrodex.coach.articles.env.EnvSettings
import com.torrodex.coach.articles.analytics.FirebaseAnalyticsTracker
import com.torrodex.coach.articles.huawei.HuaweiAnalyticsTracker
import com.torrodex.coach.articles.map.failUnresolved
import com.torrodex.coach.articles.providers4.Supplier
import com.google.firebase.analytics.FirebaseAnalytics
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.analytics.HiAnalyticsTools

class AnalyticsProvider(private val context: Context, private val envSetting: EnvSettings) :
    Supplier<AnalyticsTracker> {
    /**
     * Google is checked first, so if both checks were true the Firebase tracker would win. Each
     * call builds a new wrapper object.
     */
    override fun get(): AnalyticsTracker = when {
        envSetting.isGoogle() -> FirebaseAnalytics.getInstance(context).let { FirebaseAnalyticsTracker(it) }
        envSetting.isHuawei() -> {
            // Turns on HMS analytics logging before the HMS instance is fetched and wrapped.
            HiAnalyticsTools.enableLog()
            HiAnalytics.getInstance(context).let {
                HuaweiAnalyticsTracker(it)
            }
        }
        else -> {
            // Neither Google nor Huawei services are configured
            failUnresolved()
            throw UnsupportedProviderException()
        }
    }
}
