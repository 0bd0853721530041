/*
 * Implements AnalyticsTracker by handing each call straight to a FirebaseAnalytics instance,
 * without buffering, filtering or changing the arguments.
 */
package com.torrodex.coach.articles.analytics

import android.os.Bundle
import com.torrodex.coach.articles.analytics6.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker(private val analytics: FirebaseAnalytics) : AnalyticsTracker {
    override fun logEvent(key: String, eventBundle: Bundle) {
        analytics.logEvent(key, eventBundle)
    }

    /**
     * A null userPropertyCode is passed through unchanged, and Firebase treats a null value as
     * clearing that user property.
     */
    override fun setUserProperty(userPropertyLocale: String, userPropertyCode: String?) {
        analytics.setUserProperty(userPropertyLocale, userPropertyCode)
    }

    override fun setCollectionEnabled(enabled: Boolean) {
        analytics.setAnalyticsCollectionEnabled(enabled)
    }
}
