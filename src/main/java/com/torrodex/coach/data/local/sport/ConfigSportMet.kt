package com.torrodex.coach.data.local.sport

/**
 * Config model for sport METs.
 */
data class ConfigSportMet(
    val sportId: Int
) {
    /**
     * Speed to MET value; a repeated speed keeps the last row's MET.
     */
    val map = mutableMapOf<Double, Double>()
}
