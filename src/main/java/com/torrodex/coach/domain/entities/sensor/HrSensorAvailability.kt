package com.torrodex.coach.domain.entities.sensor

/**
 * Whether a Bluetooth heart-rate sensor can be used, or what prevents it.
 */
enum class HrSensorAvailability {
    AVAILABLE,
    NO_PERMISSION,
    NO_LOCATION,
    NO_BLUETOOTH
}
