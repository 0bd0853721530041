/*
 * GATT operation bound to one characteristic; the gatt handle, write type and callback go to
 * GattOperation, and the characteristic stays in a public final field.
 */
package com.torrodex.coach.articles.ble3;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public class CharacteristicOperation extends GattOperation {

    public final BluetoothGattCharacteristic characteristic;

    public CharacteristicOperation(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int writeType, OperationCallback callback) {
        super(gatt, writeType, callback);
        this.characteristic = characteristic;
    }
}
