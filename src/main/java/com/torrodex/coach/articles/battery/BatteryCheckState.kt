package com.torrodex.coach.articles.battery

/**
 * An object which holds all states needed to check the battery optimisation and battery saver
 * current statuses.
 */
data class BatteryCheckState(
    /**
     * Indicates if the Battery Saver is currently turned on.
     */
    val isBatterySaverEnabled: Boolean,

    /**
     * Indicates if the operating system's app battery optimisation is turned on for the
     * current application.
     */
    val isBatteryOptimisationEnabled: Boolean,
)
