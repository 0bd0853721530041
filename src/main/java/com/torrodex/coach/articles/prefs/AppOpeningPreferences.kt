/*
 * Keeps SessionController values in a private SharedPreferences file. pauseSession adds one to the
 * count, resumeSession sets the flag that isFinished reads, and stopSession stores the current
 * time that lastUpdate reads back. Each write goes through the androidx edit helper, which applies
 * without a synchronous commit.
 */
package com.torrodex.coach.articles.prefs

import android.content.Context
import androidx.core.content.edit
import com.torrodex.coach.articles.contract.SessionController
import com.torrodex.coach.articles.dates.DateTimeFormats
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter

internal class AppOpeningPreferences(private val context: Context) :
    PreferenceStore(PREFERENCE_FILE_NAME, context), SessionController {
    override fun isFinished(): Boolean {
        return preferences.getBoolean(USER_TRIED_APP_KEY, false)
    }

    override val count: Int
        get() = preferences.getInt(APP_OPENING_COUNT_KEY, 0)

    override val lastUpdate: DateTime?
        get() {
            val string = preferences.getString(FIRST_APP_OPENING_TIMESTAMP_KEY, null)
            // Null until stopSession has run. The string is parsed with the same formatter that
            // wrote it.
            return if (string == null) null else DateTime.parse(string, timestampFormatter)
        }

    override fun pauseSession() {
        preferences.edit {
            // Reads the stored count and writes it plus one, so a missing value becomes 1.
            putInt(APP_OPENING_COUNT_KEY, count + 1)
        }
    }

    override fun resumeSession() {
        preferences.edit {
            putBoolean(USER_TRIED_APP_KEY, true)
        }
    }

    override fun stopSession() {
        preferences.edit {
            // Each call overwrites the earlier timestamp.
            putString(
                FIRST_APP_OPENING_TIMESTAMP_KEY,
                DateTime.now().toString(timestampFormatter)
            )
        }
    }

    companion object {
        private const val PREFERENCE_FILE_NAME = "APP_OPENING"
        private const val USER_TRIED_APP_KEY = "user_tried_app_key"
        private const val APP_OPENING_COUNT_KEY = "app_opening_count_key"
        private const val FIRST_APP_OPENING_TIMESTAMP_KEY = "first_app_opening_timestamp_key"

        private val timestampFormatter: DateTimeFormatter = DateTimeFormats.dateTimeFormatter()
    }
}
