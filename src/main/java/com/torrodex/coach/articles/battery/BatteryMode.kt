package com.torrodex.coach.articles.battery

/**
 * Lists three battery modes, one per flag plus both disabled.
 */
enum class BatteryMode {
    BATTERY_OPTIMISATION_ENABLED,
    BATTERY_SAVER_ENABLED,
    BATTERY_MODES_DISABLED
}
