/*
 * Per sport id, gives the secondary metrics as a stream or, for the automatic choice, as a single
 * value, and the primary metric as a stream.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.activity.DashboardMetricsWrapper
import io.reactivex.Flowable
import io.reactivex.Single

interface DashboardMetricsFetcher {
    fun secondaryMetrics(sportId: Int): Flowable<DashboardMetricsWrapper>
    fun secondaryAutoMetrics(sportId: Int): Single<DashboardMetricsWrapper>
    fun primaryMetric(sportId: Int): Flowable<Metric>
}
