/*
 * Stores the chosen language code in the app_language preferences file under language_code.
 * getLanguageCode returns the stored code, or the language of the default Locale when none is
 * stored. Passing null to setLanguageCode removes the entry, so the next read falls back to that
 * default.
 */
package com.torrodex.coach.data.preferences.settings

import android.content.Context
import com.torrodex.coach.data.preferences.AbstractPreferenceController
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.AppLanguageSaver
import toothpick.InjectConstructor
import java.util.Locale

@InjectConstructor
class AppLanguagePreferenceController(context: Context) :
    AbstractPreferenceController("app_language", context),
    AppLanguageSaver {

    companion object {
        const val key = "language_code"
    }

    override fun getLanguageCode(): String =
        sharedPreferences.getString(key, null)
            ?: Locale.getDefault().language

    override fun setLanguageCode(value: String?) {
        sharedPreferences.edit().run {
            putString(key, value)
            apply()
            commit()
        }
    }

    @InjectConstructor
    class Provider(
        it: AppLanguagePreferenceController,
    ) : DIProvider<AppLanguagePreferenceController>(it)
}
