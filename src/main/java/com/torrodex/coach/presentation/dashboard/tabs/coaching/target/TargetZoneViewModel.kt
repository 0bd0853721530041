/*
 * Keeps the latest target value, main metric, secondary metric and dashboard configuration, each
 * in its own LiveDataWrapper from lastEventOf(), so values posted through the update methods are
 * held until a view observes them. bind() subscribes the view's matching method to each source,
 * using the view as the lifecycle owner, so updates reach the view only under that owner's
 * lifecycle. The view passed to bind() must also be a LifecycleOwner.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.target

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.entities.coaching.activity.TargetZoneValue
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.dashboard.common.DashboardValueItem

/**
 * Update methods may be called before any view is bound, because each source keeps the last posted
 * value for later observers.
 */
class TargetZoneViewModel : BaseViewModel<TargetZoneView, TargetZonePresenter>() {

    private val targetValueSource: LiveDataWrapper<TargetZoneValue> = lastEventOf()
    private val mainMetricSource: LiveDataWrapper<DashboardValueItem> = lastEventOf()
    private val secondaryMetricSource: LiveDataWrapper<DashboardValueItem> = lastEventOf()
    private val configurationSource: LiveDataWrapper<TargetZoneDashboardConfiguration> = lastEventOf()

    // ============================================================================================
    // PUBLIC API

    fun updateTargetValue(value: TargetZoneValue) {
        targetValueSource.postValue(value)
    }

    fun updateMainMetric(value: DashboardValueItem) {
        mainMetricSource.postValue(value)
    }

    fun updateSecondaryMetric(value: DashboardValueItem) {
        secondaryMetricSource.postValue(value)
    }

    fun setupTargetZone(configuration: TargetZoneDashboardConfiguration) {
        configurationSource.postValue(configuration)
    }

    // ============================================================================================
    // Bind

    override fun bind(view: TargetZoneView) {
        super.bind(view)
        // The cast throws ClassCastException for any TargetZoneView that is not a LifecycleOwner.
        val owner = view as LifecycleOwner
        configurationSource.observe(owner, view::setupTargetZone)
        targetValueSource.observe(owner, view::updateTargetValue)
        mainMetricSource.observe(owner, view::updateMainMetric)
        secondaryMetricSource.observe(owner, view::updateSecondaryMetric)
    }
}
