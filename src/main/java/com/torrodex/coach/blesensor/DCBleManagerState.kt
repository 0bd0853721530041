package com.torrodex.coach.blesensor

/**
 * Whether the phone can scan and connect BLE sensors now, or what stops it.
 */
enum class DCBleManagerState {
    READY,
    BLUETOOTH_NOT_AVAILABLE,
    BLUETOOTH_NOT_ENABLED,
    LOCATION_SERVICES_NOT_ENABLED,
    LOCATION_PERMISSION_NOT_GRANTED
}
