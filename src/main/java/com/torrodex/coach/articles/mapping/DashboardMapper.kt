/*
 * Converts dashboard layouts between the configuration form, the per-sport stored form and
 * DashboardSingleValue, and derives a MetricsConfiguration from a DashboardSingleValue. The
 * configuration and stored forms hold five slot labels as strings. DashboardSingleValue holds
 * DashboardMetric values resolved through DashboardMetric.ofLabel, and converting it back writes
 * each slot's label.
 */
package com.torrodex.coach.articles.mapping

import com.torrodex.coach.articles.activity3.DashboardMetric
import com.torrodex.coach.domain.entities.DashboardSingleValue
import com.torrodex.coach.articles.activitysync.MetricsConfiguration
import com.torrodex.coach.articles.dashboard7.ConfigDashboardValue
import com.torrodex.coach.articles.dashboard7.DBUserDashboardValue
import com.torrodex.coach.domain.Metric

object DashboardMapper {

    private fun toMetricValue(label: String): DashboardMetric {
        return DashboardMetric.ofLabel(label)
    }

    fun toDashboardValue(from: ConfigDashboardValue): DashboardSingleValue {
        // A value built from configuration passes true as the last argument and takes requiresHr
        // from the configuration. toDashboardValueWithHr passes false and takes the heart-rate
        // flag from its caller.
        return DashboardSingleValue(toMetricValue(from.dashboardMain), toMetricValue(from.dashboardTopLeft),
            toMetricValue(from.dashboardTopRight), toMetricValue(from.dashboardBottomLeft),
            toMetricValue(from.dashboardBottomRight), from.requiresHr, true)
    }

    fun toDashboardValueWithHr(from: DBUserDashboardValue, requiresHR: Boolean): DashboardSingleValue {
        return DashboardSingleValue(toMetricValue(from.dashboardMain), toMetricValue(from.dashboardTopLeft),
            toMetricValue(from.dashboardTopRight), toMetricValue(from.dashboardBottomLeft),
            toMetricValue(from.dashboardBottomRight), requiresHR, false)
    }

    fun toSportDashboardModel(sportId: Int, from: ConfigDashboardValue, isActive: Boolean): DBUserDashboardValue {
        return DBUserDashboardValue(sportId,
            from.dashboardMain,
            from.dashboardTopLeft,
            from.dashboardTopRight,
            from.dashboardBottomLeft,
            from.dashboardBottomRight,
            isActive)
    }

    fun toSportDashboardModelFromValue(sportId: Int, from: DashboardSingleValue, isActive: Boolean): DBUserDashboardValue {
        // A null slot is stored as an empty label.
        val main = from.main?.label ?: ""
        val topLeft = from.topLeft?.label ?: ""
        val topRight = from.topRight?.label ?: ""
        val bottomLeft = from.bottomLeft?.label ?: ""
        val bottomRight = from.bottomRight?.label ?: ""
        return DBUserDashboardValue(sportId, main, topLeft, topRight, bottomLeft, bottomRight, isActive)
    }

    fun toMetricsSummary(dashboardValue: DashboardSingleValue): MetricsConfiguration {
        val heartRate = dashboardValue.requiresHr
        val auto = dashboardValue.isAuto

        val metrics = mutableListOf<Metric>()

        // Metrics are listed in slot order: top-left, top-right, bottom-left, bottom-right. The
        // main slot is never added.
        dashboardValue.topLeft?.let { metrics.add(it.metric) }

        // run executes only when topRight is null, because add returns true. For example, with
        // top-right empty, the other three slots set and requiresHr true, the list is top-left,
        // HEART_RATE_CURRENT, bottom-left, bottom-right.
        dashboardValue.topRight?.let { metrics.add(it.metric) }
                ?: run {
                    if (heartRate)
                        metrics.add(Metric.HEART_RATE_CURRENT)
                }

        dashboardValue.bottomLeft?.let { metrics.add(it.metric) }

        dashboardValue.bottomRight?.let { metrics.add(it.metric) }

        return MetricsConfiguration(auto, heartRate, metrics)
    }

}
