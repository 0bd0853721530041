/*
 * Exposes a sport's dashboard metrics as Rx streams read from DashboardValuesRepository, falling
 * back to the values stored for sport 121 when the requested sport's source errors. Continuous
 * streams come from observeValues and a one-shot Single from getAutoValues. Both of these wrappers
 * pass through DashboardValueConverter, while the primary metric is taken straight from
 * dashboardMain.
 */
package com.torrodex.coach.data.local.dashboard_values

import com.torrodex.coach.data.converter.DashboardValueConverter
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DashboardSingleValue
import com.torrodex.coach.domain.entities.activity.DashboardMetricsWrapper
import com.torrodex.coach.domain.gateways.DashboardMetricsFetcher
import com.torrodex.coach.domain.gateways.DashboardValuesRepository

import io.reactivex.Flowable
import io.reactivex.Single

import toothpick.InjectConstructor

@InjectConstructor
class DashboardMetricsFetcherImplementation(
    private val repository: DashboardValuesRepository
): DashboardMetricsFetcher {
    
    override fun secondaryMetrics(sportId: Int): Flowable<DashboardMetricsWrapper> {
        return repository
            .observeValues(sportId)
            .onErrorResumeNext(repository.observeValues(121))
            .map(DashboardValueConverter::toMetricsWrapper)
    }

    override fun secondaryAutoMetrics(sportId: Int): Single<DashboardMetricsWrapper> {
        return repository
            .getAutoValues(sportId)
            .onErrorResumeNext(repository.getAutoValues(121))
            .map(DashboardValueConverter::toMetricsWrapper)
    }

    /**
     * A null dashboardMain throws inside map, which sits after onErrorResumeNext, so that error
     * reaches the subscriber instead of switching to sport 121.
     */
    override fun primaryMetric(sportId: Int): Flowable<Metric> {
        return repository
            .observeValues(sportId)
            .onErrorResumeNext(repository.observeValues(121))
            .map { it.dashboardMain!!.metric }
    }
    
    @InjectConstructor
    class Provider(it: DashboardMetricsFetcherImplementation): DIProvider<DashboardMetricsFetcherImplementation>(it)
}
