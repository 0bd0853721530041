/*
 * Stores the chosen app language code under one key in the private "app_language" preference file
 * and exposes it as the AppLanguageSaver property. When nothing has been saved, the getter falls
 * back to the default locale's language, for example "en" on an English device, so reads never
 * return null.
 */
package com.torrodex.coach.device.settings

import android.content.Context
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.AppLanguageSaver
import java.util.Locale
import javax.inject.Inject

class AppLanguagePreferenceController @Inject constructor(
    context: Context
) : AppLanguageSaver, AbstractPreferenceController(preferenceFileName = "app_language", context = context) {

    override var languageCode: String
        get() = sharedPreferences.getString(key, null)
                ?: Locale.getDefault().language
        set(value) {
            sharedPreferences.edit().run {
                putString(key, value)

                apply()

                commit()
            }
        }

    class Provider @Inject constructor(instance: AppLanguagePreferenceController) : DIProvider<AppLanguagePreferenceController>(instance)

    companion object {
        const val key: String = "language_code"
    }
}
