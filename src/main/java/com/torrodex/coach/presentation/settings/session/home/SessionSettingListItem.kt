/*
 * One row of the session settings list: a setting with its display value, shown either as a menu
 * entry or as an on/off toggle.
 */
package com.torrodex.coach.presentation.settings.session.home

import com.torrodex.coach.articles.sessionsettings3.SessionSetting

sealed class SessionSettingListItem(val sessionSetting: SessionSetting, val value: String) {
  class Menu(setting: SessionSetting, value: String) : SessionSettingListItem(setting, value)
  class Toggle(setting: SessionSetting, value: String, val enabled: Boolean) : SessionSettingListItem(setting, value)
}
