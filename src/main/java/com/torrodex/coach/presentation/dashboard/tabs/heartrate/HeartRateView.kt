package com.torrodex.coach.presentation.dashboard.tabs.heartrate

import com.torrodex.coach.presentation.common.HeartRateZone
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.dashboard.common.DashboardValueItem

/**
 * The heart-rate tab: the current value, its share of the maximum, the gauge and the zone.
 */
interface HeartRateView : BaseView {

    fun showAvailability(available: Boolean)

    fun showCurrentValue(value: DashboardValueItem)

    fun showCurrentRatioValue(value: DashboardValueItem)

    fun showCurrentValueSeek(progress: Int)

    fun showCurrentZone(zone: HeartRateZone?)
}
