/*
 * Persists a single StdApplicationDevice as four separate SharedPreferences entries in the
 * std_device file and reads it back. storeDevice writes all four fields in one edit.
 * getStoredDevice rebuilds the device only when all four are present. cleanUp resets every entry
 * to its missing marker, so a partial record is wiped rather than returned.
 */
package com.torrodex.coach.data.preferences.device

import android.content.Context
import com.torrodex.coach.data.preferences.AbstractPreferenceController
import com.torrodex.coach.domain.entities.StdApplicationDevice
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.StdApplicationDeviceSaver
import org.slf4j.Logger
import toothpick.InjectConstructor

@InjectConstructor
class StdApplicationDeviceController(context: Context) :
    AbstractPreferenceController(preferencesFileName, context),
    StdApplicationDeviceSaver {

    companion object {
        private const val deviceIdKey = "device_id"
        private const val modelIdKey = "model"
        private const val firmwareKey = "firmware"
        private const val serialNumberKey = "serial"

        private const val preferencesFileName = "std_device"

        /**
         * Marker stored in place of modelId and firmwareId when no device is saved;
         * getStoredDevice reads an int equal to it as missing, so a device whose model or firmware
         * equals it would read back as absent.
         */
        private const val invalidIntValue = -100500
    }

    private val logger: Logger by lazyLogger("StdApplicationDeviceController")

    override fun getStoredDevice(): StdApplicationDevice? {
        val id = sharedPreferences.getString(deviceIdKey, null)
        val modelId = sharedPreferences.getInt(modelIdKey, invalidIntValue)
        val firmwareId = sharedPreferences.getInt(firmwareKey, invalidIntValue)
        val serialNumber = sharedPreferences.getString(serialNumberKey, null)

        // Any one missing field voids the whole record: a stored id and serial with modelId equal
        // to invalidIntValue returns null, and cleanUp also erases that id and serial.
        if (id == null
            || modelId == invalidIntValue
            || firmwareId == invalidIntValue
            || serialNumber == null
        ) {
            cleanUp()
            return null
        }

        return StdApplicationDevice(
            id, modelId, firmwareId, serialNumber
        )
    }

    /**
     * A null device clears the stored record instead of writing anything.
     */
    override fun storeDevice(device: StdApplicationDevice?) {
        if (device == null) {
            cleanUp()
        } else {
            sharedPreferences.edit().run {
                putString(deviceIdKey, device.id)
                putInt(modelIdKey, device.modelId)
                putInt(firmwareKey, device.firmwareId)
                putString(serialNumberKey, device.serialNumber)
                apply()
                commit()
            }
        }
    }

    /**
     * Resets the four entries to the same null and marker values that getStoredDevice treats as
     * missing.
     */
    override fun cleanUp() {
        sharedPreferences.edit().run {
            putString(deviceIdKey, null)
            putInt(modelIdKey, invalidIntValue)
            putInt(firmwareKey, invalidIntValue)
            putString(serialNumberKey, null)
            apply()
            commit()
        }
    }
}
