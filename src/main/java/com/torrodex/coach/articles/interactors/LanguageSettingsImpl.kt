/*
 * Stores the chosen language as its locale's language code in one named value and resolves that
 * code back to a Language.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.activity3.Language
import com.torrodex.coach.articles.contract.NamedValue

class LanguageSettingsImpl(private val saver: NamedValue) : LanguageSettings {

    override fun getLanguageCode() = getLocale().language

    override fun getLocale() = getCurrentLanguage().locale

    override fun setLanguage(lang: Language) {
        saver.value = lang.locale.language
    }

    override fun getCurrentLanguage(): Language {
        // A stored value with no matching Language, or no value at all, falls back to EN.
        return Language[saver.value]
                ?: DEFAULT_LANGUAGE
    }

    companion object {
        private val DEFAULT_LANGUAGE = Language.EN
    }
}
