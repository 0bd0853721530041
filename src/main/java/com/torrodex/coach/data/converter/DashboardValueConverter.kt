/*
 * Maps dashboard layouts between stored user rows, config defaults and the domain value, and
 * flattens a domain value into the ordered metric list used by an activity. Setting names are
 * strings in storage and config and become settings through DashboardValueSetting.findByName when
 * read, while writing back stores each setting's name. The final boolean given to
 * DashboardSingleValue is false for user rows and true for config defaults.
 */
package com.torrodex.coach.data.converter

import com.torrodex.coach.data.local.dashboard_values.ConfigDashboardValue
import com.torrodex.coach.data.local.dashboard_values.DBUserDashboardValue
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DashboardSingleValue
import com.torrodex.coach.domain.entities.DashboardValueSetting
import com.torrodex.coach.domain.entities.activity.DashboardMetricsWrapper

object DashboardValueConverter {

    /**
     * User rows hold no heart rate flag, so the caller supplies requiresHR.
     */
    fun toBusiness(from: DBUserDashboardValue, requiresHR: Boolean): DashboardSingleValue =
        DashboardSingleValue(
            from.dashboardMain.toDashboardSetting(),
            from.dashboardTopLeft.toDashboardSetting(),
            from.dashboardTopRight.toDashboardSetting(),
            from.dashboardBottomLeft.toDashboardSetting(),
            from.dashboardBottomRight.toDashboardSetting(),
            requiresHR,
            false,
        )

    /**
     * Config defaults carry their own requiresHr flag.
     */
    fun toBusiness(from: ConfigDashboardValue): DashboardSingleValue =
        DashboardSingleValue(
            from.dashboardMain.toDashboardSetting(),
            from.dashboardTopLeft.toDashboardSetting(),
            from.dashboardTopRight.toDashboardSetting(),
            from.dashboardBottomLeft.toDashboardSetting(),
            from.dashboardBottomRight.toDashboardSetting(),
            from.requiresHr,
            true,
        )

    /**
     * Stores the config's setting names verbatim with no findByName lookup, so they are saved even
     * if no setting matches them.
     */
    fun toDatabase(sportId: Int, from: ConfigDashboardValue, isActive: Boolean): DBUserDashboardValue =
        DBUserDashboardValue(
            sportId = sportId,
            dashboardMain = from.dashboardMain,
            dashboardTopLeft = from.dashboardTopLeft,
            dashboardTopRight = from.dashboardTopRight,
            dashboardBottomLeft = from.dashboardBottomLeft,
            dashboardBottomRight = from.dashboardBottomRight,
            isActive = isActive,
        )

    /**
     * A slot with no setting has no name, so its column is written as an empty string instead of
     * null.
     */
    fun toDatabase(sportId: Int, from: DashboardSingleValue, isActive: Boolean): DBUserDashboardValue =
        DBUserDashboardValue(
            sportId = sportId,
            dashboardMain = from.dashboardMain?.settingName.orEmpty(),
            dashboardTopLeft = from.dashboardTopLeft?.settingName.orEmpty(),
            dashboardTopRight = from.dashboardTopRight?.settingName.orEmpty(),
            dashboardBottomLeft = from.dashboardBottomLeft?.settingName.orEmpty(),
            dashboardBottomRight = from.dashboardBottomRight?.settingName.orEmpty(),
            isActive = isActive,
        )

    /**
     * Metrics are collected in a fixed order: top left, top right (or heart rate), bottom left,
     * bottom right. The main slot is never included, and empty slots are skipped, so the list
     * holds 0 to 4 entries. For example, with only bottom right set and HR required, the result is
     * [HEART_RATE_CURRENT, bottom right metric].
     */
    fun toMetricsWrapper(dashboardValue: DashboardSingleValue): DashboardMetricsWrapper {
        // Both flags pass straight into the wrapper unchanged.
        val isAuto = dashboardValue.isAuto
        val requiresHr = dashboardValue.isRequiresHr
        // Built up slot by slot, so a skipped slot leaves no gap and later metrics move forward.
        val metrics: MutableList<Metric> = mutableListOf()

        dashboardValue.dashboardTopLeft?.let { metrics.add(it.metric) }

        // Without a top right value, heart rate takes its place when required
        val topRight = dashboardValue.dashboardTopRight
        if (topRight != null) {
            metrics.add(topRight.metric)
        } else if (dashboardValue.isRequiresHr) {
            metrics.add(Metric.HEART_RATE_CURRENT)
        }

        dashboardValue.dashboardBottomLeft?.let { metrics.add(it.metric) }

        dashboardValue.dashboardBottomRight?.let { metrics.add(it.metric) }
        return DashboardMetricsWrapper(
            isAuto = isAuto,
            requiresHr = requiresHr,
            metrics = metrics,
        )
    }

    /**
     * Used by both toBusiness overloads for every slot, so a name stored by toDatabase is looked
     * up the same way on the next read.
     */
    private fun String.toDashboardSetting() =
        DashboardValueSetting.findByName(this)
}
