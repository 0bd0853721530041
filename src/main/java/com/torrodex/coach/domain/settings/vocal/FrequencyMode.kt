package com.torrodex.coach.domain.settings.vocal

/**
 * What triggers the recurrent vocal feedback of measures: elapsed time or covered distance.
 */
enum class FrequencyMode {
    TIME,
    DISTANCE
}
