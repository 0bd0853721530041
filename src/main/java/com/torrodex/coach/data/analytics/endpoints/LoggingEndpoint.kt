/*
 * Singleton endpoint that writes each event and property to the debug log and has no endpoint
 * type.
 */
package com.torrodex.coach.data.analytics.endpoints

import com.torrodex.coach.domain.analytics.AnalyticsEndpointType
import com.torrodex.coach.domain.analytics.AnalyticsEvent
import com.torrodex.coach.domain.analytics.AnalyticsProperty
import com.torrodex.coach.domain.extensions.lazyLogger
import io.reactivex.Completable

internal object LoggingEndpoint : EndpointApi {

    private val log by lazyLogger("DCAnalytics")

    override fun initialize() {
        // Logged at error level, unlike the debug-level event and property lines.
        log.error("initialized!")
    }

    /**
     * Null, since this endpoint maps to no AnalyticsEndpointType value.
     */
    override val type: AnalyticsEndpointType? = null

    override fun triggerEvent(event: AnalyticsEvent): Completable = Completable.fromAction {
        log.debug("trigger {}", event)
    }

    override fun setProperty(property: AnalyticsProperty<*>): Completable = Completable.fromAction {
        log.debug("set property {}", property)
    }
}
