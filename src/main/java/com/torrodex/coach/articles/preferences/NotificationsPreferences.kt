/*
 * Stores one flag saying whether notifications are configured. If it was never written, the flag
 * defaults to true below Android 13 (TIRAMISU) and to false on 13 and later.
 */
package com.torrodex.coach.articles.preferences

import android.content.Context
import android.os.Build
import androidx.core.content.edit
import com.torrodex.coach.articles.contract.AvailabilityToggle
import com.torrodex.coach.articles.prefs.PreferenceStore

class NotificationsPreferences(private val context: Context) : PreferenceStore("NOTIFICATIONS_SCREEN", context), AvailabilityToggle {

    override fun isAvailable(): Boolean {
            return preferences.getBoolean(NotificationsPreferences.NOTIFICATIONS_CONFIGURED, Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
        }
    /**
     * Once written, the value replaces the version-based default.
     */
    override fun setAvailable(value: Boolean) {
            preferences.edit {
                putBoolean(NOTIFICATIONS_CONFIGURED, value)
            }
        }

    companion object {

        private const val NOTIFICATIONS_CONFIGURED = "NOTIFICATIONS_CONFIGURED"
    }
}
