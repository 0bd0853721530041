/*
 * Declares a callback that receives an analytics event when a profile is updated.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.analytics4.AnalyticsEvent

interface ProfileListener {
    fun onProfileUpdated(analyticsEvent: AnalyticsEvent)
}
