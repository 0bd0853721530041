/*
 * Declares what the dashboard-values settings screen must display: its title, auto mode, whether
 * slots are editable, the five slot settings and the metrics to disable.
 */
package com.torrodex.coach.articles.dashboard6

import com.torrodex.coach.domain.entities.DashboardSingleValue
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.mvp.ScreenView

interface DashboardValuesView : ScreenView {

    fun showTitle(titleResId: Int)

    fun showAutoMode(auto: Boolean)

    fun showCustomizable(customizable: Boolean)
    fun showSettings(settings: DashboardSingleValue, hasMyDevices: Boolean)

    fun showDisabledMetrics(metrics: List<Metric>)
}
