/*
 * Reports any error from the landscape-button visibility stream as unexpected, labelled with that
 * observable's name so the source can be found.
 */
package com.torrodex.coach.articles.dashboard3

private class VisibilityErrorHandler(
    private val dashboard: DashboardMainPresenter
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) =
        dashboard.errorHandler.reportUnexpected(
            throwable,
            "dashboardToolbarMainBus.getChangeLandscapeButtonVisibilityObservable"
        )
}
