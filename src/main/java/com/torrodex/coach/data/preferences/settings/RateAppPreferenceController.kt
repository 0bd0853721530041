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
     * Each setter writes a single key on its own, so callers update the counters and flags
     * independently.
     */
    fun setFinishedSession(state: Boolean) =
        sharedPreferences.edit { putBoolean(SESSIONS_STATE, state) }

    fun userConsumRateAppDialog(state: Boolean) =
        sharedPreferences.edit { putBoolean(RATE_APP_STATE, state) }

    fun setAppLaunchTimes(sum: Int) =
        sharedPreferences.edit { putInt(LAUNCH_APP_KEY, sum) }

    fun setSessionsInARowCount(count: Int) =
        sharedPreferences.edit { putInt(SESSIONS_IN_A_ROW_KEY, count) }

    fun setLastVersionDialogDisplayed(version: String) =
        sharedPreferences.edit { putString(LAST_VERSION_POPUP_SHOWN, version) }

    fun isFinishedSession(): Boolean =
        sharedPreferences.getBoolean(SESSIONS_STATE, false)

    /**
     * Counts start at 0 until a value is written.
     */
    fun getAppLaunchTimes(): Int =
        sharedPreferences.getInt(LAUNCH_APP_KEY, 0)

    fun getSessionsInARowCount(): Int =
        sharedPreferences.getInt(SESSIONS_IN_A_ROW_KEY, 0)

    /**
     * Stays false until userConsumRateAppDialog(true) is stored.
     */
    fun isRateAppDialogConsumed(): Boolean =
        sharedPreferences.getBoolean(RATE_APP_STATE, false)

    /**
     * Returns "1.0.0" when no version has been stored. The elvis guards against getString
     * returning null.
     */
    fun getLastVersionDialogDisplayed(): String =
        sharedPreferences.getString(LAST_VERSION_POPUP_SHOWN, "1.0.0") ?: "1.0.0"
}
