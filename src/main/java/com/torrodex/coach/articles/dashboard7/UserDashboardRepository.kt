package com.torrodex.coach.articles.dashboard7

import com.torrodex.coach.articles.s21.b0

/**
 * Every operation is scoped to a single sportId.
 */
interface UserDashboardRepository {
    fun save(dashboardValue: DBUserDashboardValue)
    fun observeDashboard(sportId: Int): b0<DBUserDashboardValue>
    fun observeIsActive(sportId: Int): b0<Boolean>
}
