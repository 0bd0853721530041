/*
 * Disconnect request with no write type, passing only the gatt handle and callback up.
 */
package com.torrodex.coach.articles.ble3;

import android.bluetooth.BluetoothGatt;

public class DisconnectOperation extends GattOperation {

    public DisconnectOperation(BluetoothGatt gatt, OperationCallback callback) {
        super(gatt, callback);
    }

}
