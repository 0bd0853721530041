/*
 * Adapts FirebaseAnalytics to XmsAnalyticsApi by forwarding each call unchanged to the
 * same-purpose Firebase method.
 */
package com.torrodex.coach.xmsadapter.services.analytics.google

import android.os.Bundle
import com.torrodex.coach.xmsadapter.services.analytics.XmsAnalyticsApi
import com.google.firebase.analytics.FirebaseAnalytics

class GMSAnalytics(private val analytics: FirebaseAnalytics) : XmsAnalyticsApi {

    /**
     * userPropertyLocale becomes the property name and language its value; a null language is
     * passed straight through to Firebase.
     */
    override fun setUserProperty(userPropertyLocale: String, language: String?) {
        analytics.setUserProperty(userPropertyLocale, language)
    }

    override fun logEvent(key: String, bundle: Bundle?) {
        analytics.logEvent(key, bundle)
    }

    override fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        analytics.setAnalyticsCollectionEnabled(enabled)
    }
}
