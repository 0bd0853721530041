/*
 * Builds the analytics tracker in two steps. First it chooses, from the build configuration, which
 * endpoints receive events. It then wraps that list, the configuration and the schedulers in an
 * AnalyticsGateway.
 */
package com.torrodex.coach.articles.factories

import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.analytics2.AnalyticsGateway
import com.torrodex.coach.articles.analytics3.AdjustFeature
import com.torrodex.coach.articles.analytics3.BatchEndpoint
import com.torrodex.coach.articles.analytics3.Endpoint
import com.torrodex.coach.articles.analytics3.FirebaseEndpoint
import com.torrodex.coach.articles.contract.AnalyticsTracker
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

object AnalyticsModule {
    fun provideAnalyticsTracker(
        config: BuildConfiguration,
        analyticsManager: FirebaseEndpoint,
        batchApi: BatchEndpoint,
        adjustApi: AdjustFeature,
        schedulers: SchedulersWrapper
    ): AnalyticsTracker {
        // Branch order matters: developer mode is tested before the server, so a developer-mode
        // PROD build still gets no endpoints. For example, PROD sends to all three endpoints,
        // PREPROD to analyticsManager and batchApi only, and any other server to none.
        val endpoints: List<Endpoint> = when {
            config.type.isDeveloperMode -> emptyList()
            config.flavor.server == BuildConfiguration.BuildFlavor.BuildEnvironment.PROD -> {
                listOf(analyticsManager, batchApi, adjustApi)
            }
            config.flavor.server == BuildConfiguration.BuildFlavor.BuildEnvironment.PREPROD -> {
                listOf(analyticsManager, batchApi)
            }
            else -> emptyList()
        }
        // A gateway is built even when the list is empty, so callers always receive a tracker.
        return AnalyticsGateway(endpoints, config, schedulers)
    }
}
