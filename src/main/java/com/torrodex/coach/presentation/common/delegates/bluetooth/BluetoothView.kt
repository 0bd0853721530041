package com.torrodex.coach.presentation.common.delegates.bluetooth

/**
 * A screen that can ask the system to switch Bluetooth on (through BluetoothFragmentDelegate).
 */
interface BluetoothView {
    fun requestBluetooth()
}
