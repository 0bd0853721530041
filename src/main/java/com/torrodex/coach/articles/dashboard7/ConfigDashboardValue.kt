/*
 * Default dashboard layout for one sport: a main slot, four corner slots, and a heart-rate
 * requirement flag.
 */
package com.torrodex.coach.articles.dashboard7

data class ConfigDashboardValue(
    val sportId: Int,
    val dashboardMain: String,
    val dashboardTopLeft: String,
    val dashboardTopRight: String,
    val dashboardBottomLeft: String,
    val dashboardBottomRight: String,
    val requiresHr: Boolean
)
