/*
 * Stores the update popup's last shown time, the user's response and a version code in a
 * SharedPreferences file of their own. Each property reads on get and writes on set, and unset
 * values read as 0 or NO_RESPONSE.
 */
package com.torrodex.coach.articles.prefs

import android.content.Context
import androidx.core.content.edit
import com.torrodex.coach.articles.updatepopup.UpdatePopupResponse

class UpdatePopupPreferences(private val context: Context) :
    PreferenceStore(PREFERENCE_FILE_NAME, context) {
    var lastShownTimestamp: Long
        get() = preferences.getLong(LAST_SHOWN_TIMESTAMP_KEY, 0L)
        set(value) {
            preferences.edit {
                putLong(LAST_SHOWN_TIMESTAMP_KEY, value)
            }
        }

    var updateAppState: UpdatePopupResponse
        get() = preferences.getString(UPDATE_APP_STATE_KEY, UpdatePopupResponse.NO_RESPONSE.name)?.let {
            UpdatePopupResponse.valueOf(it)
        } ?: UpdatePopupResponse.NO_RESPONSE
        set(value) {
            preferences.edit {
                putString(UPDATE_APP_STATE_KEY, value.name)
            }
        }

    var versionCode: Int
        get() = preferences.getInt(VERSION_CODE_KEY, 0)
        set(value) {
            preferences.edit {
                putInt(VERSION_CODE_KEY, value)
            }
        }

    companion object {
        private const val PREFERENCE_FILE_NAME = "UPDATE_POPUP_DIALOG"
        private const val LAST_SHOWN_TIMESTAMP_KEY = "LAST_SHOWN_TIMESTAMP"
        private const val UPDATE_APP_STATE_KEY = "UPDATE_APP_STATE"
        private const val VERSION_CODE_KEY = "VERSION_CODE"
    }
}
