/*
 * Sends analytics events and user properties to those configured endpoints whose type is in the
 * requested list, combined into one Completable. Each endpoint is initialized once, when the
 * gateway is built. Both post and setProperty go through handle, which picks the endpoints when
 * the Completable is subscribed and runs the requests on the async scheduler. In developer-mode
 * builds the logging endpoint is added to every send.
 */
package com.torrodex.coach.data.analytics

import com.torrodex.coach.data.analytics.endpoints.EndpointApi
import com.torrodex.coach.data.analytics.endpoints.LoggingEndpoint
import com.torrodex.coach.domain.analytics.AnalyticsEndpointType
import com.torrodex.coach.domain.analytics.AnalyticsEvent
import com.torrodex.coach.domain.analytics.AnalyticsProperty
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.AnalyticsGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

import io.reactivex.Completable

class AnalyticsGateway(
    endpoints: List<EndpointApi>,
    private val config: BuildConfiguration,
    private val schedulers: SchedulersWrapper
) : AnalyticsGatewayApi {

    companion object {
        private val log by lazyLogger("AnalyticsGateway")
    }

    private val endpoints: List<EndpointApi>

    init {
        log.warn("created instance!")
        this.endpoints = endpoints
        // Initialization runs in the constructor, so the endpoints are ready before any post or
        // setProperty call.
        endpoints.forEach(EndpointApi::initialize)
    }

    override fun post(event: AnalyticsEvent, endpointTypes: List<AnalyticsEndpointType>): Completable {
        return handle(endpointTypes) { it.triggerEvent(event) }
    }

    override fun setProperty(
        property: AnalyticsProperty<*>,
        endpointTypes: List<AnalyticsEndpointType>
    ): Completable {
        return handle(endpointTypes) { it.setProperty(property) }
    }

    private fun handle(
        endpointTypes: List<AnalyticsEndpointType>,
        requestBody: (EndpointApi) -> Completable
    ): Completable {
        // defer puts off choosing endpoints and building requests until subscription.
        // mergeDelayError runs all requests together and reports errors only after every request
        // ends, so one failing endpoint does not cancel the others. When no endpoint matches, the
        // merge completes at once.
        return Completable
            .defer { Completable.mergeDelayError(getApis(endpointTypes).map(requestBody)) }
            .subscribeOn(schedulers.async)
    }

    private fun getApis(endpointTypes: List<AnalyticsEndpointType>): List<EndpointApi> {
        // Endpoints with no type are always skipped.
        val apis = endpoints.filter { it.type != null && endpointTypes.contains(it.type) }
        if (config.type.isDeveloperMode) {
            // The logging endpoint is added whatever types were requested.
            return apis + LoggingEndpoint
        }
        return apis
    }

}
