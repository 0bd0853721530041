/*
 * Maps a device configuration string to a stable random UUID, stored under the configuration
 * string itself in the "USER_DEVICES" preferences. The first lookup creates and stores the ID, and
 * later lookups return it.
 */
package com.torrodex.coach.articles.devices

import android.content.Context
import com.torrodex.coach.articles.contract.DeviceConfigMapper
import com.torrodex.coach.articles.prefs.PreferenceStore
import com.torrodex.coach.data.backup.UserDevicesBackupAgent
import java.util.UUID

class UserDeviceIdStore(private val context: Context) : PreferenceStore("USER_DEVICES", context),
    DeviceConfigMapper {

    private fun createDeviceId(deviceConfiguration: String): String {
        val deviceId = UUID.randomUUID().toString()
        val edit = preferences.edit()
        edit.putString(deviceConfiguration, deviceId)
        edit.apply()
        // A backup is requested only when the synchronous commit reports success.
        if (edit.commit()) UserDevicesBackupAgent.requestBackup(context)
        return deviceId
    }

    override fun mapDeviceConfiguration(deviceConfiguration: String): String {
        return preferences.getString(deviceConfiguration, "")?.takeIf { it.isNotEmpty() }
            ?: createDeviceId(deviceConfiguration)
    }
}
