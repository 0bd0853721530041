/*
 * Declares reading the app language as a code, Locale or Language, and changing it.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.activity3.Language
import java.util.Locale

interface LanguageSettings {
    fun getLanguageCode(): String
    fun getLocale(): Locale
    fun setLanguage(lang: Language)
    fun getCurrentLanguage(): Language
}
