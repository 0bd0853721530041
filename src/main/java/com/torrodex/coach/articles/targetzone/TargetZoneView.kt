/*
 * Declares the screen contract for the target-zone view: two formatted metric slots, the mapped
 * dashboard zone configuration and the current zone value, each received through its own show
 * method.
 */
package com.torrodex.coach.articles.targetzone

import com.torrodex.coach.presentation.dashboard.tabs.coaching.target.TargetZoneDashboardConfiguration

import com.torrodex.coach.articles.metricvalue.FormattedMetric
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.zones.ZoneValue

interface TargetZoneView : ScreenView {
    fun showPrimaryMetric(metric: FormattedMetric)
    fun showSecondaryMetric(metric: FormattedMetric)
    fun showZoneState(configuration: TargetZoneDashboardConfiguration)
    fun showZoneValue(value: ZoneValue)
}
