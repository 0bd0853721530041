/*
 * Declares what the main screen's view must render: banners, alerts, messages, error text, loading
 * and empty states, sports, tab badges and toolbar appearance. It also inherits the offline
 * indicator and screen contracts.
 */
package com.torrodex.coach.articles.main

import com.torrodex.coach.articles.connectivity.OfflineIndicatorView
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.uimodel.Badge
import com.torrodex.coach.articles.uimodel.Details
import com.torrodex.coach.articles.uimodel.Status
import com.torrodex.coach.articles.uimodel.StatusBarStyle

/**
 * Defines interaction model of the main screen view.
 */
interface MainView : OfflineIndicatorView, ScreenView {

    /**
     * Shows [details] as banner
     */
    fun showBanner(details: Details?)

    /**
     * Shows [status] as alert.
     */
    fun showAlert(status: Status?)

    /**
     * Sets enabled state
     */
    fun setEnabled(enabled: Boolean)


    fun showMessage(details: Details?)


    /**
     * A null sport set is allowed here, as is a null Details for showMessage, so implementations
     * must handle both.
     */
    fun setSports(sports: Set<Int>?)


    fun setLoading(isLoading: Boolean)

    fun showEmptyState()

    fun hideEmptyState()

    fun setTabs(tabs: Set<Badge>)

    fun showError(message: String)

    fun showTitle(title: String)
    fun showSubtitle(subtitle: String)
    fun showToolbar(style: StatusBarStyle)

    fun showProgress()

    fun setVisible(toolbarVisible: Boolean)
}
