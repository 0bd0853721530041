/*
 * When invoked, reads the id of the presenter's activityUnsafe and saves that activity to history,
 * passing a new ActivityCallbackAction, which dismisses the activity, as the callback.
 */
package com.torrodex.coach.articles.dashboard3

private class ActivityIdAction(
    private val dashboard: DashboardMainPresenter
) : () -> Unit {
    override fun invoke() = dashboard.saveActivityToHistory(
        dashboard.viewModel.activityUnsafe.id,
        ActivityCallbackAction(dashboard)
    )
}
