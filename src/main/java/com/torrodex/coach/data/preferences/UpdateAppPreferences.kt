/*
 * Persists update-prompt state in its own SharedPreferences file: the version seen in the market,
 * the user's answer to the popup, a declined version and a postpone timestamp. Reads return fixed
 * defaults when a key is absent, and each write applies a single edit.
 */
package com.torrodex.coach.data.preferences

import android.content.Context
import com.torrodex.coach.domain.update.model.PopupUserResponse
import javax.inject.Inject

class UpdateAppPreferences @Inject constructor(val context: Context) {
    private val prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    var marketVersion: String
        get() = prefs.getString(MARKET_APP_KEY, "")
        set(version) {
            return prefs.edit().putString(MARKET_APP_KEY, version).apply()
        }

    /**
     * Stored as text, and an unset value reads back as PopupUserResponse.NO_RESPONSE.toString(),
     * so comparisons must use that string form.
     */
    var userResponse: String
        get() = prefs.getString(USER_RESPONSE, PopupUserResponse.NO_RESPONSE.toString())
        set(response) {
            return prefs.edit().putString(USER_RESPONSE, response).apply()
        }

    val updateDeclinedVersion: String
        get() = prefs.getString(REFUSED_VERSION, "")

    fun saveUpdateDeclinedVersion(version: String) {
        prefs.edit().putString(REFUSED_VERSION, version).apply()
    }

    /**
     * Reads as -1 when no postpone time has been saved.
     */
    val updatePostponedTimestamp: Long
        get() = prefs.getLong(POSTPONE_UPDATE_TIMESTAMP, -1L)

    fun saveDateOnPostponeUpdate(timestamp: Long) {
        prefs.edit().putLong(POSTPONE_UPDATE_TIMESTAMP, timestamp).apply()
    }

    /**
     * Removes the answer, the declined version and the postpone time in one edit, which sends
     * their getters back to their defaults; marketVersion is kept.
     */
    fun clearUserResponseData() {
        prefs.edit()
            .remove(USER_RESPONSE)
            .remove(REFUSED_VERSION)
            .remove(POSTPONE_UPDATE_TIMESTAMP)
            .apply()
    }

    companion object {
        private const val USER_RESPONSE: String = "update_user_response_key"
        private const val POSTPONE_UPDATE_TIMESTAMP: String = "postpone_timestamp_key"
        private const val REFUSED_VERSION: String = "refused_version_key"
        private const val MARKET_APP_KEY: String = "MARKET_APP_KEY"
        private const val FILE_NAME = "update_dialog"
    }
}
