package com.torrodex.coach.domain.entities

/**
 * The values shown by the activity dashboard of a sport, one per slot (null: empty slot), whether
 * heart rate is needed, and whether they are the sport's automatic ones or the user's choice.
 */
data class DashboardSingleValue(
        val dashboardMain: DashboardValueSetting?,
        val dashboardTopLeft: DashboardValueSetting?,
        val dashboardTopRight: DashboardValueSetting?,
        val dashboardBottomLeft: DashboardValueSetting?,
        val dashboardBottomRight: DashboardValueSetting?,
        val isRequiresHr: Boolean,
        val isAuto: Boolean
)
