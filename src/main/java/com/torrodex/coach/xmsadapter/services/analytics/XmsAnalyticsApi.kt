package com.torrodex.coach.xmsadapter.services.analytics

import android.os.Bundle

/**
 * Analytics calls shared by the Google and Huawei implementations.
 */
interface XmsAnalyticsApi {

    fun setUserProperty(userPropertyLocale: String, language: String?)

    fun logEvent(key: String, bundle: Bundle?)

    fun setAnalyticsCollectionEnabled(enabled: Boolean)
}
