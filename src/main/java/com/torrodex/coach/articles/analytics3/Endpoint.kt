/*
 * Contract shared by analytics destinations: an optional type, a setup hook and deferred event
 * tracking.
 */
package com.torrodex.coach.articles.analytics3

import com.torrodex.coach.articles.analytics4.AnalyticsEndpoint
import com.torrodex.coach.articles.analytics4.AnalyticsEvent
import io.reactivex.Completable

interface Endpoint {
    val type: AnalyticsEndpoint?

    fun initialize()
    fun track(event: AnalyticsEvent): Completable
}
