package com.torrodex.coach.domain.performance.status

/**
 * The maker's own power manager: absent, letting the system decide for the app, or set by hand.
 */
enum class PowerManagerStatus(private val supported: Boolean) : PerformanceFeatureStatus {
    NOT_SUPPORTED(false),
    AUTO(true),
    MANUAL(true);

    /** Only an automatic power manager is worth a request. */
    override fun canRequest() = supported && this == AUTO
}
