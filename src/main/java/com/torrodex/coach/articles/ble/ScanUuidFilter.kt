/*
 * Keeps devices whose UUID list contains the scanner's service UUID, or is null.
 */
package com.torrodex.coach.articles.ble

import android.bluetooth.BluetoothDevice

internal object ScanUuidFilter : (BluetoothDevice) -> Boolean {
    override fun invoke(it: BluetoothDevice) = it.uuids?.contains(BleScanner.uuid) ?: true
}
