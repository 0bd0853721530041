package com.torrodex.coach.presentation.common.delegates.bluetooth

/**
 * A view model whose view can ask the user to turn Bluetooth on ([BluetoothPresenterDelegate]).
 */
interface BluetoothViewModel {
    fun requestBluetooth()
}
