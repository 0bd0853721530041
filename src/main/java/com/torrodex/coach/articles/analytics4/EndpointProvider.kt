/*
 * Declares the single method through which an object reports its analytics endpoints.
 */
package com.torrodex.coach.articles.analytics4

interface EndpointProvider {
    fun endpoints(): List<AnalyticsEndpoint>
}
