/*
 * Combines the screen and offline-indicator view contracts with a callback that shows the title.
 */
package com.torrodex.coach.articles.sessionsettings

import com.torrodex.coach.articles.connectivity.OfflineIndicatorView
import com.torrodex.coach.articles.mvp.ScreenView

interface SessionSettingsView : ScreenView, OfflineIndicatorView {
    fun showTitle(title: String)
}
