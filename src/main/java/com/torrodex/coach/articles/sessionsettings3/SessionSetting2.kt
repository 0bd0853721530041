/*
 * Pairs a session setting with its display text; the toggle variant also carries whether the row
 * is switched on.
 */
package com.torrodex.coach.articles.sessionsettings3

sealed class SessionSetting2(val setting: SessionSetting,
                             val value: String) {
    class ValueSetting(setting: SessionSetting, value: String) : SessionSetting2(setting, value)

    class ToggleSetting(setting: SessionSetting, value: String, val enabled: Boolean) : SessionSetting2(setting, value)
}
