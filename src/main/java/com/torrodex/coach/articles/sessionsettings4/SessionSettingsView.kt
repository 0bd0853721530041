/*
 * Screen contract that receives the settings list to display.
 */
package com.torrodex.coach.articles.sessionsettings4

import com.torrodex.coach.articles.mvp.ScreenView

interface SessionSettingsView : ScreenView {
    fun showInfos(infos: List<SessionSetting>)
}
