/*
 * Builds the analytics gateway by choosing, from the build configuration, which endpoints receive
 * analytics, then passes that list, the configuration and the schedulers to AnalyticsGateway. Each
 * get() call makes a new list and a new gateway, and the module's providesSingleton binding keeps
 * only the first one.
 */
package com.torrodex.coach.data.analytics.di

import com.torrodex.coach.data.analytics.AnalyticsGateway
import com.torrodex.coach.data.analytics.endpoints.AdjustEndpoint
import com.torrodex.coach.data.analytics.endpoints.AnalyticsEndpoint
import com.torrodex.coach.data.analytics.endpoints.BatchEndpoint
import com.torrodex.coach.data.analytics.endpoints.EndpointApi
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.gateways.AnalyticsGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

import javax.inject.Inject
import javax.inject.Provider

class AnalyticsGatewayProvider @Inject constructor(
    private val analyticsApi: AnalyticsEndpoint,
    private val batchApi: BatchEndpoint,
    private val adjustApi: AdjustEndpoint,
    private val config: BuildConfiguration,
    private val schedulers: SchedulersWrapper
) : Provider<AnalyticsGatewayApi> {

    override fun get(): AnalyticsGatewayApi {
        val apis: List<EndpointApi> = provideApis(config)
        return AnalyticsGateway(apis, config, schedulers)
    }

    /**
     * Developer mode is checked before the server flavor, so a developer build on PROD still gets
     * an empty list. PROD gets all three endpoints, PREPROD leaves out Adjust, and any other
     * server gets none.
     */
    private fun provideApis(config: BuildConfiguration): List<EndpointApi> {
        return when {
            config.type.isDeveloperMode -> emptyList()
            config.flavor.server == BuildConfiguration.Flavor.Server.PROD -> listOf(analyticsApi, batchApi, adjustApi)
            config.flavor.server == BuildConfiguration.Flavor.Server.PREPROD -> listOf(analyticsApi, batchApi)
            else -> emptyList()
        }
    }
}
