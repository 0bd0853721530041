/*
 * Screen contract that receives the full list of setting rows to display.
 */
package com.torrodex.coach.articles.sessionsettings3

import com.torrodex.coach.articles.mvp.ScreenView

interface SessionSettingsView : ScreenView {
    fun showSessionSettings(options: List<SessionSetting2>)
}
