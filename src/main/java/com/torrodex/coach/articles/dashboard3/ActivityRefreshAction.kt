/*
 * Shows session advice for the session id fixed at construction; the second argument is true only
 * when the current activity has a non-null sessionStatus, and it is read each time the action
 * runs.
 */
package com.torrodex.coach.articles.dashboard3

// From DashboardMainPresenter
private class ActivityRefreshAction(
    private val dashboard: DashboardMainPresenter,
    private val sessionId: String
) : () -> Unit {
    override fun invoke() = dashboard.showSessionAdvice(
        sessionId,
        dashboard.viewModel.activityUnsafe.sessionStatus != null
    )
}
