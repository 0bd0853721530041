/*
 * Turns a platform Bluetooth device into a sensor descriptor built from its name and address.
 */
package com.torrodex.coach.articles.ble

import android.bluetooth.BluetoothDevice
import com.torrodex.coach.blesensor.DCBleSensorDescriptor

internal object DescriptorMapper : (BluetoothDevice) -> DCBleSensorDescriptor {
    override fun invoke(it: BluetoothDevice) = DCBleSensorDescriptor(it.name, it.address)
}
