/*
 * Declares the contract a dashboard screen implements on top of ScreenView and
 * OfflineIndicatorView: calls that push status, text, detail, theme and filter data into the
 * display, and calls that switch its loading, enabled, refreshed or cleared state.
 */
package com.torrodex.coach.articles.dashboard

import com.torrodex.coach.articles.orientation3.OrientationLock
import com.torrodex.coach.articles.connectivity.OfflineIndicatorView
import com.torrodex.coach.articles.model.Badge
import com.torrodex.coach.articles.model.Details
import com.torrodex.coach.articles.model.StatusBarStyle
import com.torrodex.coach.articles.model.Status2
import com.torrodex.coach.articles.mvp.ScreenView

interface DashboardView : ScreenView, OfflineIndicatorView {

    fun showStatus(status: OrientationLock)

    fun showMessage3(message: String)

    fun showEmptyState()

    fun showItemDetail(item: Details)

    fun showDetail(style: StatusBarStyle)

    fun hideProgress()

    fun setLoading(active: Boolean)

    fun setEnabled(enabled: Boolean)

    fun setTheme(theme: Status2)

    fun refreshData()

    fun clearDisplay()

    /**
     * Taking a Set means a badge passed twice counts once.
     */
    fun setFilters(filters: Set<Badge>)
}
