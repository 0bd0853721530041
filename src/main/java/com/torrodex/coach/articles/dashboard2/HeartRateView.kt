/*
 * Declares the display callbacks for a heart-rate screen: a percentage, value texts, sensor
 * availability, the current value and the zone, on top of ScreenView.
 */
package com.torrodex.coach.articles.dashboard2

import com.torrodex.coach.articles.dashboard.DashboardValueItem
import com.torrodex.coach.articles.glide.HeartRateZone
import com.torrodex.coach.articles.mvp.ScreenView

interface HeartRateView: ScreenView {

    fun showPercent(percent: Int)
    fun showValueText(value: DashboardValueItem)
    fun showAvailability(available: Boolean)
    fun showCurrentValue(value: DashboardValueItem)
    fun showZone(zone: HeartRateZone)

}
