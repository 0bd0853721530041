/*
 * Models the rows of the vocal settings list as a sealed hierarchy, where each row carries an id
 * and a view type that tells the list which layout to use.
 */
package com.torrodex.coach.presentation.settings.session.vocal

import com.torrodex.coach.domain.entities.vocal.VocalSetting
import com.torrodex.coach.presentation.common.base.getDashboardBundle

sealed class VocalSettingsItem(val id: Int, val type: ViewTypes) {
    enum class ViewTypes {
        GENERAL,
        COACHING,
        REPEAT_FREQUENCY,
        SINGLE_OPTION
    }

    data class General(val checked: Boolean, val volume: Int) : VocalSettingsItem(100, ViewTypes.GENERAL)
    data class Coaching(val checked: Boolean, val zones: Boolean) : VocalSettingsItem(101, ViewTypes.COACHING)
    data class RepeatFrequency(val isTemps: Boolean, val majorValue: Int, val minorValue: Int) : VocalSettingsItem(102, ViewTypes.REPEAT_FREQUENCY)
    /**
     * The other rows use the fixed ids 100, 101 and 102, but a Single row takes its id from the
     * setting's enum ordinal.
     */
    data class Single(val setting: VocalSetting, val checked: Boolean, val enabled: Boolean) : VocalSettingsItem(setting.ordinal, ViewTypes.SINGLE_OPTION) {
        /**
         * Both lazy values are computed once per instance and are not part of the data class
         * equality. The icon falls back to 0 and the title to an empty string when the setting has
         * no related metric or no dashboard bundle is found.
         */
        val icon: Int by lazy { setting.relatedMetric?.let { getDashboardBundle(it)?.iconRes } ?: 0 }
        val title: String by lazy { setting.relatedMetric?.let { getDashboardBundle(it)?.vocalName } ?: "" }
    }
}
