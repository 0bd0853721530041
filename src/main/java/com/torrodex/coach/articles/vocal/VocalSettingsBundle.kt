package com.torrodex.coach.articles.vocal

/**
 * Complete vocal coaching settings configuration.
 *
 * @param isEnabled            Whether vocal coaching is enabled
 * @param volume               Volume level for vocal feedback
 * @param coachingValues       Toggle states for coaching features
 * @param frequencySetting     Frequency of feedback
 * @param vocalSettingsValues  List of vocal settings options
 */
data class VocalSettingsBundle @JvmOverloads constructor(
        val isEnabled: Boolean = false,
        val volume: Int,
        val coachingValues: ToggleSettings = ToggleSettings(),
        val frequencySetting: FrequencyValue = FrequencyValue(),
        val vocalSettingsValues: List<SettingValue> = listOf()
)
