/*
 * Persists one boolean flag in the hack_mode store, false until set.
 */
package com.torrodex.coach.articles.preferences

import android.content.Context
import com.torrodex.coach.articles.contract.Flag
import com.torrodex.coach.articles.prefs.PreferenceStore

class HackModePreferences(context: Context) : PreferenceStore("hack_mode", context), Flag {

    override fun setFlag(isEnabled: Boolean) {
        preferences.edit().putBoolean(KEY_IS_ENABLED, isEnabled).apply()
    }

    override fun isFlagSet() = preferences.getBoolean(KEY_IS_ENABLED, false)

    companion object {
        private const val KEY_IS_ENABLED = "is_enabled"
    }
}
