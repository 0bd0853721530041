/*
 * A user's dashboard layout for one sport: five slot values plus an isActive flag, saved through
 * UserDashboardRepository.
 */
package com.torrodex.coach.articles.dashboard7

data class DBUserDashboardValue(
    val sportId: Int,
    val dashboardMain: String,
    val dashboardTopLeft: String,
    val dashboardTopRight: String,
    val dashboardBottomLeft: String,
    val dashboardBottomRight: String,
    val isActive: Boolean
) {
    companion object {
    }
}
