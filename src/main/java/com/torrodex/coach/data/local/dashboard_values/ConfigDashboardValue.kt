/*
 * Immutable record of one sport's dashboard layout: a main slot, four corner slots and a
 * heart-rate requirement flag.
 */
package com.torrodex.coach.data.local.dashboard_values

data class ConfigDashboardValue(
    val sportId: Int,
    val dashboardMain: String,
    val dashboardTopLeft: String,
    val dashboardTopRight: String,
    val dashboardBottomLeft: String,
    val dashboardBottomRight: String,
    val requiresHr: Boolean
)
