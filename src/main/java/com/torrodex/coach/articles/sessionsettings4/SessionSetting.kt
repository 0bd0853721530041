package com.torrodex.coach.articles.sessionsettings4

import com.torrodex.coach.articles.extensions.getDashboard
import com.torrodex.coach.domain.entities.vocal.VocalSetting

/**
 * Type ids are fixed at 100 to 102 for the three grouped kinds, while Single takes its VocalSetting
 * ordinal.
 */
sealed class SessionSetting private constructor(
    private val typeId: Int,
    val category: SettingCategory
) {
    data class General(val checked: Boolean, val volume: Int) :
        SessionSetting(100, SettingCategory.GENERAL)
    data class Coaching(val checked: Boolean, val zones: Boolean) :
        SessionSetting(101, SettingCategory.COACHING)
    data class RepeatFrequency(val isTemps: Boolean, val majorValue: Int, val minorValue: Int) :
        SessionSetting(102, SettingCategory.REPEAT_FREQUENCY)
    data class Single(val setting: VocalSetting, val checked: Boolean, val enabled: Boolean) :
        SessionSetting(setting.ordinal, SettingCategory.SINGLE_OPTION) {
        // Both values come from the dashboard entry of the setting's metric, with fallbacks when there is none
        val count by lazy {
            getDashboard(setting.metric ?: return@lazy 0)?.icon ?: 0
        }
        val label by lazy {
            getDashboard(setting.metric ?: return@lazy "")?.vocalName ?: ""
        }
    }

    /**
     * One category per subclass, set through the constructor.
     */
    enum class SettingCategory { GENERAL, COACHING, REPEAT_FREQUENCY, SINGLE_OPTION }
}
