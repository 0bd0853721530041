package com.torrodex.coach.presentation.settings.session.vocal

import com.torrodex.coach.domain.entities.vocal.VocalSettingsBundle

object VocalSettingsConverter {

    /**
     * The general item always comes first, so a disabled bundle gives exactly one item. Then come
     * coaching, the repeat frequency (only when available) and each setting in the bundle's order.
     */
    fun convertToVocalSettingsItems(bundle: VocalSettingsBundle): List<VocalSettingsItem> =
        mutableListOf<VocalSettingsItem>().apply {
            add(VocalSettingsItem.General(bundle.isEnabled, bundle.volume))
            if (bundle.isEnabled) {
                add(VocalSettingsItem.Coaching(bundle.coachingValues.coachingEnabled, bundle.coachingValues.zonesEnabled))
                val frequency = bundle.frequencySetting
                if (frequency.available) {
                    // A distance is stored in hundreds of metres and shown in metres: 5 gives 500.
                    add(VocalSettingsItem.RepeatFrequency(frequency.isTime, frequency.first, frequency.second * if (frequency.isTime) 1 else 100))
                }
                bundle.vocalSettingsValues.forEach { add(VocalSettingsItem.Single(it.setting, it.isChecked, it.isEnabled)) }
            }
        }
}
