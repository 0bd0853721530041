/*
 * Same shape as the characteristic operation but aimed at one GATT descriptor, which is kept
 * public; gatt, write type and callback go to GattOperation.
 */
package com.torrodex.coach.articles.ble3;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

public class DescriptorOperation extends GattOperation {

    public final BluetoothGattDescriptor descriptor;

    public DescriptorOperation(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int writeType, OperationCallback callback) {
        super(gatt, writeType, callback);
        this.descriptor = descriptor;
    }
}
