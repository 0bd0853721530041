/*
 * Zero-argument callback that asks the dashboard presenter to dismiss its current activity.
 */
package com.torrodex.coach.articles.dashboard3

private class ActivityCallbackAction(
    private val dashboard: DashboardMainPresenter
) : () -> Unit {
    override fun invoke() = dashboard.dismissActivity()
}
