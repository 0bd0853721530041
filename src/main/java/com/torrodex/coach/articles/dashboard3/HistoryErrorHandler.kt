/*
 * Reports any error from the history check as unexpected, tagged with the hasHistoryActivities()
 * label.
 */
package com.torrodex.coach.articles.dashboard3

private class HistoryErrorHandler(
    private val dashboard: DashboardMainPresenter
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) =
        dashboard.errorHandler.reportUnexpected(throwable, "hasHistoryActivities()")
}
