/*
 * Registers the Toothpick bindings for analytics. Each endpoint class is bound as a singleton, and
 * its manager interface is served through that endpoint's Provider. The manager interfaces and the
 * gateway's endpoint list therefore resolve to the same endpoint instances within a scope.
 */
package com.torrodex.coach.data.analytics.di

import com.torrodex.coach.data.analytics.endpoints.AdjustEndpoint
import com.torrodex.coach.data.analytics.endpoints.AnalyticsEndpoint
import com.torrodex.coach.data.analytics.endpoints.BatchEndpoint
import com.torrodex.coach.domain.gateways.AdjustManagerApi
import com.torrodex.coach.domain.gateways.AnalyticsGatewayApi
import com.torrodex.coach.domain.gateways.AnalyticsManagerApi
import com.torrodex.coach.domain.gateways.BatchManagerApi

import toothpick.config.Module

class AnalyticsModule : Module() {
    init {
        bind(AnalyticsEndpoint::class.java).singleton()
        // Here singleton() applies to the Provider object; the manager it hands out is already the
        // singleton-bound endpoint.
        bind(AnalyticsManagerApi::class.java).toProvider(AnalyticsEndpoint.Provider::class.java).singleton()

        bind(BatchEndpoint::class.java).singleton()
        bind(BatchManagerApi::class.java).toProvider(BatchEndpoint.Provider::class.java).singleton()

        bind(AdjustEndpoint::class.java).singleton()
        bind(AdjustManagerApi::class.java).toProvider(AdjustEndpoint.Provider::class.java).singleton()


        // providesSingleton keeps the gateway returned by the first get(), so endpoint selection
        // runs once.
        bind(AnalyticsGatewayApi::class.java).toProvider(AnalyticsGatewayProvider::class.java).providesSingleton()
    }
}
