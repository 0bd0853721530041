/*
 * Forwards each visibility change to the presenter's updateVisibility, together with the sport
 * fixed at construction.
 */
package com.torrodex.coach.articles.dashboard3

import com.torrodex.coach.articles.sport.Sport

private class VisibilityChangeHandler(
    private val dashboard: DashboardMainPresenter,
    private val sport: Sport
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) = dashboard.updateVisibility(isVisible, sport)
}
