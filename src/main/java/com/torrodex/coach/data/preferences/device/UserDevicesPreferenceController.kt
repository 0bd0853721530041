/*
 * Gives each device configuration string a random UUID, kept in the USER_DEVICES preferences file
 * so the same configuration gets the same id on later calls. getUniqueDeviceId reads the stored
 * value and otherwise calls createUniqueId, which saves a new id through change; change requests a
 * backup only when commit succeeds.
 */
package com.torrodex.coach.data.preferences.device

import android.content.Context
import android.content.SharedPreferences
import com.torrodex.coach.data.backup.UserDevicesBackupAgent
import com.torrodex.coach.data.preferences.AbstractPreferenceController
import toothpick.InjectConstructor
import java.util.UUID

@InjectConstructor
class UserDevicesPreferenceController(val context: Context) :
    AbstractPreferenceController(FILE_NAME, context) {

    companion object {
        const val FILE_NAME = "USER_DEVICES"
    }

    /**
     * A stored empty string counts as missing, so both it and a null result lead to a freshly
     * generated id.
     */
    fun getUniqueDeviceId(deviceConfiguration: String): String =
        sharedPreferences.getString(deviceConfiguration, "")?.let {
            if (it.isNotEmpty()) {
                it
            } else {
                createUniqueId(deviceConfiguration)
            }
        } ?: createUniqueId(deviceConfiguration)

    private fun createUniqueId(deviceConfiguration: String): String {
        val uDeviceId = UUID.randomUUID().toString()
        sharedPreferences.change { it.putString(deviceConfiguration, uDeviceId) }
        return uDeviceId
    }

    private fun SharedPreferences.change(body: (SharedPreferences.Editor) -> Unit) {
        edit()
            .also(body)
            .run {
                apply()
                if (commit()) UserDevicesBackupAgent.requestBackup(context)
            }
    }

}
