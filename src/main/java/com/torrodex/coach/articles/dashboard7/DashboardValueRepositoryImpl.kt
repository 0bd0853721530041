/*
 * Implements DeviceData on top of ItemSettings. Each method requests the stored item for the given
 * sportId together with the item for id 121. The results end up as either a MetricType stream or a
 * MetricsConfiguration built by DashboardMapper.toMetricsSummary.
 */
package com.torrodex.coach.articles.dashboard7

import com.torrodex.coach.domain.entities.DashboardSingleValue
import com.torrodex.coach.articles.activity3.MetricType
import com.torrodex.coach.articles.activitysync.MetricsConfiguration
import com.torrodex.coach.articles.contract.DeviceData
import com.torrodex.coach.articles.contract.ItemSettings
import com.torrodex.coach.articles.mapping.DashboardMapper
import io.reactivex.Single
import io.reactivex.Flowable

class DashboardValueRepositoryImpl(private val repository: ItemSettings) : DeviceData {

    /**
     * Streams only the metric of the main slot, read from DashboardSingleValue.dashboardMain,
     * rather than the whole layout.
     */
    override fun observeDevice(sportId: Int): Flowable<MetricType> {
        return repository.observeItem(sportId).J0(repository.observeItem(121))
            .A0(DashboardSingleValue::dashboardMain)
            .A0 { it.metric }
    }

    /**
     * One-shot counterpart of observeDeviceInfo, built with the same mapper.
     */
    override fun loadDevice(sportId: Int): Single<MetricsConfiguration> {
        return repository.loadItem(sportId).S(repository.loadItem(121))
            .L(DashboardMapper::toMetricsSummary)
    }

    override fun observeDeviceInfo(sportId: Int): Flowable<MetricsConfiguration> {
        return repository.observeItem(sportId).J0(repository.observeItem(121))
            .A0(DashboardMapper::toMetricsSummary)
    }
}
