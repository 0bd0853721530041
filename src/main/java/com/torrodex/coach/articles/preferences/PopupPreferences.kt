/*
 * Keeps popup-related values in the "POPUP_DIALOG" file: a launch count, the last version string,
 * a sessions-in-a-row count, a sessions state flag and a rate-app state flag. Every accessor reads
 * or writes its key directly, so nothing is cached between calls.
 */
package com.torrodex.coach.articles.preferences

import android.content.Context
import androidx.core.content.edit
import com.torrodex.coach.articles.contract.ItemDisplaySettings
import com.torrodex.coach.articles.prefs.PreferenceStore

class PopupPreferences(private val context: Context) : PreferenceStore(POPUP_DIALOG, context),
        ItemDisplaySettings {

    /**
     * Maps to LAUNCH_APP_KEY and reads 0 until written.
     */
    override var startedCount: Int
        get() = preferences.getInt(LAUNCH_APP_KEY, 0)
        set(value) = preferences.edit {
            putInt(LAUNCH_APP_KEY, value)
        }

    /**
     * Reads LAST_VERSION_POPUP_SHOWN and returns "1.0.0" when the key is absent.
     */
    override fun getTitle(): String {
        return preferences.getString(LAST_VERSION_POPUP_SHOWN, "1.0.0") ?: "1.0.0"
    }

    override fun setTitle(value: String) {
        preferences.edit {
            putString(LAST_VERSION_POPUP_SHOWN, value)
        }
    }

    override var selectableCount: Int
        get() = preferences.getInt(SESSIONS_IN_A_ROW_KEY, 0)
        set(value) = preferences.edit {
            putInt(SESSIONS_IN_A_ROW_KEY, value)
        }

    /**
     * Writes SESSIONS_STATE. selectableCount, by contrast, uses SESSIONS_IN_A_ROW_KEY.
     */
    override fun setSelectable(selectable: Boolean) = preferences.edit {
        putBoolean(SESSIONS_STATE, selectable)
    }

    /**
     * Maps to RATE_APP_STATE and reads false until written.
     */
    override var isVisible: Boolean
        get() = preferences.getBoolean(RATE_APP_STATE, false)
        set(value) = preferences.edit {
            putBoolean(RATE_APP_STATE, value)
        }

    companion object {

        private const val LAST_VERSION_POPUP_SHOWN = "LAST_VERSION_POPUP_SHOWN"

        private const val POPUP_DIALOG = "POPUP_DIALOG"
        private const val LAUNCH_APP_KEY = "LAUNCH_APP_KEY"
        private const val SESSIONS_STATE = "SESSIONS_STATE"
        private const val SESSIONS_IN_A_ROW_KEY = "SESSIONS_IN_A_ROW_KEY"
        private const val RATE_APP_STATE = "RATE_APP_STATE"
    }
}
