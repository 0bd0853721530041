/*
 * Keeps the user's chosen language code in the app_language preference store and exposes it as a
 * NamedValue. Reading falls back to the language of the device's default locale whenever no code
 * is stored.
 */
package com.torrodex.coach.articles.preferences

import android.content.Context
import androidx.core.content.edit
import com.torrodex.coach.articles.contract.NamedValue
import com.torrodex.coach.articles.prefs.PreferenceStore
import java.util.Locale

class AppLanguagePreferences(context: Context): PreferenceStore("app_language", context), NamedValue {

    override fun getValue(): String {
        // With no stored code on a device whose default locale is French, this returns "fr".
        return preferences.getString(KEY_LANGUAGE_CODE, null)
            ?: Locale.getDefault().language
    }

    // A null value removes the stored language, so the system default is used again
    override fun setValue(value: String?) {
        preferences.edit(commit = true) {
            putString(KEY_LANGUAGE_CODE, value)
            apply()
        }
    }

    companion object {
        private const val KEY_LANGUAGE_CODE = "language_code"
    }
}
