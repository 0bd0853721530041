/*
 * Abstracts user properties, collection switching and event logging over analytics backends.
 */
package com.torrodex.coach.articles.analytics6

import android.os.Bundle

interface AnalyticsTracker {
    fun setUserProperty(name: String, value: String?)
    fun setCollectionEnabled(enabled: Boolean)
    fun logEvent(name: String, params: Bundle)
}
