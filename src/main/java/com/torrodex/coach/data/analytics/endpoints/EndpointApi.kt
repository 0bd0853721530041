package com.torrodex.coach.data.analytics.endpoints

import com.torrodex.coach.domain.analytics.AnalyticsEndpointType
import com.torrodex.coach.domain.analytics.AnalyticsEvent
import com.torrodex.coach.domain.analytics.AnalyticsProperty
import io.reactivex.Completable

/**
 * One analytics destination of the AnalyticsGateway. A null type (logging) matches no requested
 * endpoint type.
 */
interface EndpointApi {
    val type: AnalyticsEndpointType?

    fun initialize()
    fun triggerEvent(event: AnalyticsEvent): Completable
    fun setProperty(property: AnalyticsProperty<*>): Completable
}
