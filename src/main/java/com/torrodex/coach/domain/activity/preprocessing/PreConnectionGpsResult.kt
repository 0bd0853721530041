package com.torrodex.coach.domain.activity.preprocessing

/**
 * Pre connection result of the GPS
 */
enum class PreConnectionGpsResult {
    READY_FOR_CONNECTION,
    FAILED_NO_PERMISSION,
    FAILED_NO_LOCATION,
}
