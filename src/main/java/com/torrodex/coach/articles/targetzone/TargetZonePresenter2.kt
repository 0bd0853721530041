/*
 * Relays target-zone dashboard data to a TargetZoneView through four RefreshableLiveData holders:
 * one for the configuration, one for the zone value, and one each for the primary and secondary
 * metrics. Callers hand new values to the setters, which post them into the matching holder.
 * attachView subscribes the view so that each holder's updates reach their own view method. The
 * setters never touch the view directly, so they behave the same whether or not a view is
 * attached.
 */
package com.torrodex.coach.articles.targetzone

import com.torrodex.coach.presentation.dashboard.tabs.coaching.target.TargetZoneDashboardConfiguration

import com.torrodex.coach.articles.livedata.RefreshableLiveData
import com.torrodex.coach.articles.dashboard.FormattedMetric
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.zones.ZoneValue

class TargetZonePresenter2 : BaseViewPresenter<TargetZoneView, TargetZonePresenter>() {
    private val zoneValue: RefreshableLiveData<ZoneValue> = createLiveData<ZoneValue>()
    private val primaryMetric: RefreshableLiveData<FormattedMetric> = createLiveData<FormattedMetric>()
    private val secondaryMetric: RefreshableLiveData<FormattedMetric> = createLiveData<FormattedMetric>()
    private val configuration: RefreshableLiveData<TargetZoneDashboardConfiguration> =
        createLiveData<TargetZoneDashboardConfiguration>()

    /**
     * The view is passed as the observer owner for all four subscriptions. Each holder is paired
     * with one view method, for example primaryMetric feeds updateMainMetric and configuration
     * feeds setupTargetZone.
     */
    override fun attachView(view: TargetZoneView) {
        super.attachView(view)
        configuration.observeLogged(view, view::setupTargetZone)
        zoneValue.observeLogged(view, view::updateTargetValue)
        primaryMetric.observeLogged(view, view::updateMainMetric)
        secondaryMetric.observeLogged(view, view::updateSecondaryMetric)
    }

    fun setConfiguration(configuration: TargetZoneDashboardConfiguration) {
        this.configuration.postValue(configuration)
    }

    fun setPrimaryMetric(value: FormattedMetric) {
        primaryMetric.postValue(value)
    }

    fun setSecondaryMetric(value: FormattedMetric) {
        secondaryMetric.postValue(value)
    }

    fun setZoneValue(value: ZoneValue) {
        zoneValue.postValue(value)
    }
}
