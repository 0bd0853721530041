package com.torrodex.coach.domain.activity.preprocessing

/**
 * Connection result of the GPS.
 */
enum class ConnectionGpsResult {
    CONNECTED,
    FAILED_PRE_CONNECTION,
    FAILED_CONNECTION,
    FAILED_CONNECTION_TIMEOUT,
}
