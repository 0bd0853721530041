package com.torrodex.coach.presentation.dashboard.tabs.coaching.target

import com.torrodex.coach.domain.entities.coaching.activity.TargetZoneValue
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.dashboard.common.DashboardValueItem

/**
 * The target zone tab: the zone set up for the current step, where the live value falls in it,
 * and the two metrics shown under it.
 */
interface TargetZoneView : BaseView {

    fun setupTargetZone(configuration: TargetZoneDashboardConfiguration)

    fun updateTargetValue(value: TargetZoneValue)

    fun updateMainMetric(value: DashboardValueItem)

    fun updateSecondaryMetric(value: DashboardValueItem)
}
