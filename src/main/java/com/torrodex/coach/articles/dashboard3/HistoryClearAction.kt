/*
 * Clears the presenter's disposable and then resets popupShown to false, so a popup may be shown
 * again afterwards.
 */
package com.torrodex.coach.articles.dashboard3

private class HistoryClearAction(
    private val dashboard: DashboardMainPresenter
) : () -> Unit {
    override fun invoke() {
        dashboard.disposable.clear()
        dashboard.popupShown = false
    }
}
