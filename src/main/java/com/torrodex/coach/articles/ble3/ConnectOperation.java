/*
 * Connect request holding just the gatt handle and callback, both handed straight to
 * GattOperation.
 */
package com.torrodex.coach.articles.ble3;

import android.bluetooth.BluetoothGatt;

public class ConnectOperation extends GattOperation {

    public ConnectOperation(BluetoothGatt gatt, OperationCallback callback) {
        super(gatt, callback);
    }
}
