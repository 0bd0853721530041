package com.torrodex.coach.domain.performance.info

/**
 * The phone the app runs on, as the performance requests need it to pick the maker's own screens.
 */
data class PerformanceDeviceInfo(
    val manufacturer: String,
    val model: String
)
