/*
 * Forwards each dashboard event to showWarning on the wrapped MainDashboardPresenter, fitting it
 * to a (DashboardEvent) -> Unit.
 */
package com.torrodex.coach.articles.dashboard3

import com.torrodex.coach.presentation.dashboard.main.events.DashboardEvent

// From DashboardMainPresenter
private class ShowWarningReference(private val receiver: MainDashboardPresenter) : (DashboardEvent) -> Unit {
    override fun invoke(p1: DashboardEvent) = receiver.showWarning(p1)
}
