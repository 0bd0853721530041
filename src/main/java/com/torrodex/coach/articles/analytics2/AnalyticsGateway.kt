/*
 * Sends one analytics event, as a single Completable, to each configured endpoint whose type is
 * among the requested types. Endpoints are initialized once when the gateway is built. Each query
 * filters them, maps each one to its track call and merges the results, running on the async
 * scheduler.
 */
package com.torrodex.coach.articles.analytics2

import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.analytics3.Endpoint
import com.torrodex.coach.articles.analytics3.LoggingEndpoint
import com.torrodex.coach.articles.analytics4.AnalyticsEndpoint
import com.torrodex.coach.articles.analytics4.AnalyticsEvent
import com.torrodex.coach.articles.contract.ItemQuery
import io.reactivex.Completable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger

class AnalyticsGateway(
    private val endpoints: List<Endpoint>,
    private val config: BuildConfiguration,
    private val schedulers: SchedulersWrapper,
) : ItemQuery {

    init {
        log.warn("created instance!")
        endpoints.forEach { it.initialize() }
    }

    override fun query(
        event: AnalyticsEvent,
        endpointTypes: List<AnalyticsEndpoint>,
    ): Completable {
        return dispatchToEndpoints(endpointTypes) { endpoint ->
            endpoint.track(event)
        }
    }

    // Implementation

    private fun dispatchToEndpoints(
        endpointTypes: List<AnalyticsEndpoint>,
        requestBody: (Endpoint) -> Completable,
    ): Completable {
        // defer moves filtering and the track calls to subscription time, so each subscription
        // dispatches again; merge completes once every endpoint completes.
        return Completable.defer {
            filterByType(endpointTypes)
                .map { requestBody(it) }
                .let { Completable.merge(it) }
        }.subscribeOn(schedulers.async)
    }

    private fun filterByType(types: List<AnalyticsEndpoint>): List<Endpoint> {
        // Endpoints with a null type are never chosen; debug builds add LoggingEndpoint whatever
        // types were requested.
        return endpoints
            .filter { it.type != null && types.contains(it.type) }
            .let { if (config.type.isDebug) it + LoggingEndpoint else it }
    }

    companion object {
        private val log by lazyLogger("AnalyticsGateway")
    }
}
