package com.torrodex.coach.domain.activity.preprocessing

/**
 * Connection result of the heart-rate sensor; the pre-connection failures are repeated so that
 * the caller gets the reason.
 */
enum class ConnectionHrResult {
    READY_FOR_CONNECTION,
    CONNECTED,
    FAILED_PRE_CONNECTION,
    FAILED_NO_BLUETOOTH,
    FAILED_NO_HR_SENSOR,
    FAILED_NO_HR_AUTO_CONNECT,
    FAILED_CONNECTION,
    FAILED_CONNECTION_TIMEOUT,
}
