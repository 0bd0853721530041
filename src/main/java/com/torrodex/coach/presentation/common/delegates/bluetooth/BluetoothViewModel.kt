package com.torrodex.coach.presentation.common.delegates.bluetooth

/**
 * What BluetoothPresenterDelegate asks of a screen's view model when Bluetooth is off.
 */
interface BluetoothViewModel {
    fun requestBluetooth()
}
