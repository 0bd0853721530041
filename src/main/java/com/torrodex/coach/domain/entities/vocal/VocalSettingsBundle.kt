/*
 * Bundles vocal coaching settings: an enabled flag, volume, coaching values, frequency and
 * per-setting values. Only volume has no default, so it must always be supplied.
 */
package com.torrodex.coach.domain.entities.vocal

data class VocalSettingsBundle @JvmOverloads constructor(val isEnabled: Boolean = false,
                               val volume: Int,
                               val coachingValues: CoachingBundle = CoachingBundle(),
                               val frequencySetting: FrequencyValue = FrequencyValue(),
                               val vocalSettingsValues: List<SettingsValue> = emptyList())
