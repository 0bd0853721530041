package com.torrodex.coach.domain.activity.preprocessing

/**
 * Pre connection result
 */
enum class PreConnectionHrResult {
    /**
     * preparation to connection succeeded
     */
    READY_FOR_CONNECTION,
    /**
     * failed to connect due to Bluetooth being disabled
     */
    FAILED_NO_BLUETOOTH,
    /**
     * failed because hr sensor is missing
     */
    FAILED_NO_HR_SENSOR,
    /**
     * failed because hr sensor auto connect is not enabled
     */
    FAILED_NO_HR_AUTO_CONNECT,
}
