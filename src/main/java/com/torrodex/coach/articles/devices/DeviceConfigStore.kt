/*
 * Persists one paired device as four preference entries in the "std_device" file and rebuilds it
 * on read. setDevice writes all four values, or clears them through disconnect when given null.
 * The device getter yields a StdApplicationDevice only when every value is present; otherwise it
 * clears the whole set and returns null, so partly written state never survives a read. Integer
 * fields use a sentinel to mean unset.
 */
package com.torrodex.coach.articles.devices

import android.content.Context
import com.torrodex.coach.articles.activity3.StdApplicationDevice
import com.torrodex.coach.articles.contract.DeviceConnection
import com.torrodex.coach.articles.prefs.PreferenceStore

class DeviceConfigStore(context: Context) : PreferenceStore("std_device", context), DeviceConnection {

    companion object {
        private const val KEY_DEVICE_ID = "device_id"
        private const val KEY_MODEL_ID = "model"
        private const val KEY_FIRMWARE_ID = "firmware"
        private const val KEY_SERIAL_NB = "serial"

        /**
         * Sentinel for an unset model or firmware; a real stored value equal to it would be read
         * as missing.
         */
        private const val DEFAULT_STORAGE_DEVICE_PROPERTY_INDEX = -100500
    }

    override fun disconnect() {
        val edit = preferences.edit()
        edit.putString(KEY_DEVICE_ID, null)
        edit.putInt(KEY_MODEL_ID, DEFAULT_STORAGE_DEVICE_PROPERTY_INDEX)
        edit.putInt(KEY_FIRMWARE_ID, DEFAULT_STORAGE_DEVICE_PROPERTY_INDEX)
        edit.putString(KEY_SERIAL_NB, null)
        edit.apply()
        edit.commit()
    }

    override val device: StdApplicationDevice?
        get() {
            val deviceID = preferences.getString(KEY_DEVICE_ID, null)
            val modelID = preferences.getInt(KEY_MODEL_ID, DEFAULT_STORAGE_DEVICE_PROPERTY_INDEX)
            val firmwareID = preferences.getInt(KEY_FIRMWARE_ID, DEFAULT_STORAGE_DEVICE_PROPERTY_INDEX)
            val serialNumber = preferences.getString(KEY_SERIAL_NB, null)
            // Example: a stored ID and serial with the model still at the sentinel take this
            // branch, which clears all four keys and returns null.
            val configuration: StdApplicationDevice? =
                if (deviceID == null || modelID == DEFAULT_STORAGE_DEVICE_PROPERTY_INDEX || firmwareID == DEFAULT_STORAGE_DEVICE_PROPERTY_INDEX || serialNumber == null) {
                    // put a valid config or disconnect
                    disconnect()
                    null
                } else {
                    StdApplicationDevice(deviceID, modelID, firmwareID, serialNumber)
                }
            return configuration
        }

    override fun setDevice(device: StdApplicationDevice?) {
        if (device == null) disconnect()
        else {
            val edit = preferences.edit()
            edit.putString(KEY_DEVICE_ID, device.deviceId)
            edit.putInt(KEY_MODEL_ID, device.modelId)
            edit.putInt(KEY_FIRMWARE_ID, device.firmwareId)
            edit.putString(KEY_SERIAL_NB, device.serialNumber)
            edit.apply()
            edit.commit()
        }
    }

}
