package com.torrodex.coach.presentation.common.delegates.bluetooth

/**
 * A view model asked by BluetoothPresenterDelegate to have its view request Bluetooth.
 */
interface BluetoothViewModel {
    fun requestBluetooth()
}
