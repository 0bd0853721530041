package com.torrodex.coach.domain.performance.status

/**
 * The state of a performance feature, as read on the device.
 */
interface PerformanceFeatureStatus {

    /** True when asking the user to change the setting would help. */
    fun canRequest(): Boolean
}
