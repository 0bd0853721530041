/*
 * Mutable record of one sport's dashboard layout with an active flag, carrying a table name and
 * one column name for each of its seven fields.
 */
package com.torrodex.coach.data.local.dashboard_values

data class DBUserDashboardValue(
    var sportId: Int,
    var dashboardMain: String,
    var dashboardTopLeft: String,
    var dashboardTopRight: String,
    var dashboardBottomLeft: String,
    var dashboardBottomRight: String,
    var isActive: Boolean
) {

    companion object {
        const val TABLE = "user_dashboard_values"
    }

    /**
     * Each constant matches the property with the same role, so a new field needs a new column
     * name here.
     */
    object Column {
        const val SPORT = "sport_id"
        const val MAIN = "dashboard_main"
        const val TOP_LEFT = "dashboard_top_left"
        const val TOP_RIGHT = "dashboard_top_right"
        const val BOTTOM_LEFT = "dashboard_bottom_left"
        const val BOTTOM_RIGHT = "dashboard_bottom_right"
        const val ACTIVE = "is_active"
    }
}
