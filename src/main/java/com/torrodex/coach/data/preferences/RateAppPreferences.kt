/*
 * Stores three values in a private SharedPreferences file: whether a session was finished, whether
 * the rate-app dialog was consumed, and a launch count. Each read falls back to false or 0 when
 * nothing is stored, and each write is a single apply().
 */
package com.torrodex.coach.data.preferences

import android.content.Context
import javax.inject.Inject

class RateAppPreferences @Inject constructor(val context: Context) {
    private val prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    var isFinishedSession: Boolean
        get() = prefs.getBoolean(SESSIONS_STATE, false)
        set(state) {
            return prefs.edit().putBoolean(SESSIONS_STATE, state).apply()
        }
    val isRateAppDialogConsumed: Boolean
        get() = prefs.getBoolean(RATE_APP_STATE, false)

    fun userConsumRateAppDialog(state: Boolean) {
        prefs.edit().putBoolean(RATE_APP_STATE, state).apply()
    }
    /**
     * Only stores the number; raising it is the caller's read followed by a write.
     */
    var appLaunchTimes: Int
        get() = prefs.getInt(LAUNCH_APP_KEY, 0)
        set(sum) {
            return prefs.edit().putInt(LAUNCH_APP_KEY, sum).apply()
        }

    companion object {
        private const val RATE_APP_STATE: String = "RATE_APP_STATE"
        private const val SESSIONS_STATE: String = "SESSIONS_STATE"
        private const val LAUNCH_APP_KEY: String = "LAUNCH_APP_KEY"
        private const val FILE_NAME = "POPUP_DIALOG"
    }
}
