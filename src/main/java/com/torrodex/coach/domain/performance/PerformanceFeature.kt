package com.torrodex.coach.domain.performance

/**
 * System features that can slow the tracking down and that the user is asked to turn off; key
 * names their stored preferences.
 */
enum class PerformanceFeature(val key: String) {
    BATTERY_OPTIMIZATION("battery_optimization"),
    POWER_MANAGER("power_manager")
}
