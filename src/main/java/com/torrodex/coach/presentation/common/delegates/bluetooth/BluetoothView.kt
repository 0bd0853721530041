package com.torrodex.coach.presentation.common.delegates.bluetooth

/**
 * A view that asks the user to turn Bluetooth on.
 */
interface BluetoothView {
    fun requestBluetooth()
}
