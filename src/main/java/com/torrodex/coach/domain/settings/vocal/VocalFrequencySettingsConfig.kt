package com.torrodex.coach.domain.settings.vocal

import com.torrodex.coach.domain.entities.sport.DCSport

/**
 * The recurrent vocal feedback settings in force: the trigger mode, and the sport whose measures
 * are told (null when no sport was asked for).
 */
data class VocalFrequencySettingsConfig(
        val currentSport: DCSport?,
        val currentMode: FrequencyMode
) {
    constructor(currentMode: FrequencyMode) : this(null, currentMode)
}
