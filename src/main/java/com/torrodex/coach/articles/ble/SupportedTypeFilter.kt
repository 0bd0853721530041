/*
 * Keeps only devices whose Bluetooth type is among the sensor's supported device types.
 */
package com.torrodex.coach.articles.ble

import android.bluetooth.BluetoothDevice
import com.torrodex.coach.blesensor.DCBleSensor

internal object SupportedTypeFilter : (BluetoothDevice) -> Boolean {
    override fun invoke(it: BluetoothDevice) = it.type in DCBleSensor.SUPPORTED_DEVICE_TYPES
}
