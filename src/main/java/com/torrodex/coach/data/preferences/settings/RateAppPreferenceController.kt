/*
 * Keeps flags and counters in the POPUP_DIALOG preference file: the launch count, the
 * sessions-in-a-row count, whether a session finished, whether the rate dialog was consumed and
 * the version string last recorded. Each setter writes straight through one edit. Nothing here is
 * observable, so callers must read the getters again to see a change.
 */
package com.torrodex.coach.data.preferences.settings

import android.content.Context

import com.torrodex.coach.data.preferences.AbstractPreferenceController

import toothpick.InjectConstructor

@InjectConstructor
class RateAppPreferenceController(val context: Context) : AbstractPreferenceController(POPUP_DIALOG_FILE_NAME, context) {

    companion object {
        private const val POPUP_DIALOG_FILE_NAME = "POPUP_DIALOG"
        private const val LAST_VERSION_POPUP_SHOWN: String = "LAST_VERSION_POPUP_SHOWN"
        private const val SESSIONS_STATE = "SESSIONS_STATE"
        private const val LAUNCH_APP_KEY = "LAUNCH_APP_KEY"
        private const val SESSIONS_IN_A_ROW_KEY = "SESSIONS_IN_A_ROW_KEY"
        private const val RATE_APP_STATE = "RATE_APP_STATE"
    }


    /**
     * Writes the flag that isRateAppDialogConsumed reads; these two are the only accessors of
     * RATE_APP_STATE.
     */
    fun userConsumRateAppDialog(state: Boolean) =
        sharedPreferences.edit { putBoolean(RATE_APP_STATE, state) }




    var isFinishedSession: Boolean
        get() = sharedPreferences.getBoolean(SESSIONS_STATE, false)
        set(state) = sharedPreferences.edit { putBoolean(SESSIONS_STATE, state) }

    var appLaunchTimes: Int
        get() = sharedPreferences.getInt(LAUNCH_APP_KEY, 0)
        set(sum) = sharedPreferences.edit { putInt(LAUNCH_APP_KEY, sum) }

    var sessionsInARowCount: Int
        get() = sharedPreferences.getInt(SESSIONS_IN_A_ROW_KEY, 0)
        set(count) = sharedPreferences.edit { putInt(SESSIONS_IN_A_ROW_KEY, count) }

    val isRateAppDialogConsumed: Boolean
        get() = sharedPreferences.getBoolean(RATE_APP_STATE, false)

    var lastVersionDialogDisplayed: String
        get() = sharedPreferences.getString(LAST_VERSION_POPUP_SHOWN, "1.0.0") ?: "1.0.0"
        set(version) = sharedPreferences.edit { putString(LAST_VERSION_POPUP_SHOWN, version) }
}
