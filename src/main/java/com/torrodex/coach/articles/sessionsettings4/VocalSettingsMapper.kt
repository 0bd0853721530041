/*
 * Turns a VocalSettingsBundle into the ordered rows the settings list shows. The general row
 * always comes first. Only while enabled, a coaching row, an optional repeat-frequency row and one
 * row per setting value follow it, so a disabled bundle yields exactly one row.
 */
package com.torrodex.coach.articles.sessionsettings4

import com.torrodex.coach.articles.vocal.SettingValue
import com.torrodex.coach.articles.vocal.VocalSettingsBundle
import com.torrodex.coach.articles.sessionsettings4.SessionSetting.CoachingSetting
import com.torrodex.coach.articles.sessionsettings4.SessionSetting.GeneralSetting
import com.torrodex.coach.articles.sessionsettings4.SessionSetting.RepeatFrequencySetting
import com.torrodex.coach.articles.sessionsettings4.SessionSetting.SingleOptionSetting

object VocalSettingsMapper {

    fun buildItems(source: VocalSettingsBundle): List<SessionSetting> {
        return mutableListOf<SessionSetting>().apply {
            add(GeneralSetting(isEnabled = source.isEnabled, volume = source.volume))
            if (source.isEnabled) { //no custom values to display while disabled
                val coachingValues = source.coachingValues
                add(CoachingSetting(
                    isVoiceChecked = coachingValues.voiceEnabled,
                    isVibrationChecked = coachingValues.vibrationEnabled
                ))
                val frequencySetting = source.frequencySetting
                if (frequencySetting.isAvailable) {
                    // For a non-time frequency the upper bound is scaled by 100: a secondValue of
                    // 5 gives a maxValue of 500, while with isTime it stays 5. The minValue is
                    // never scaled.
                    add(RepeatFrequencySetting(
                        isTimeSelected = frequencySetting.isTime,
                        minValue = frequencySetting.firstValue,
                        maxValue = frequencySetting.secondValue * if (frequencySetting.isTime) 1 else 100
                    ))
                }
                // The single-option rows keep the source order and always come last.
                addAll(source.vocalSettingsValues.map { it.toSettingItem() })
            }
        }
    }

    private fun SettingValue.toSettingItem(): SingleOptionSetting =
        SingleOptionSetting(setting = setting, isChecked = checked, isEnabled = enabled)
}
