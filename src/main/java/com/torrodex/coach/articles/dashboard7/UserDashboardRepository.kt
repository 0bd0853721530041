/*
 * Saves and reads a user's per-sport dashboard layout and its active flag.
 */
package com.torrodex.coach.articles.dashboard7

import io.reactivex.Single

interface UserDashboardRepository {
    fun save(dashboardValue: DBUserDashboardValue)
    fun observeDashboard(sportId: Int): Single<DBUserDashboardValue>
    fun observeIsActive(sportId: Int): Single<Boolean>
}
