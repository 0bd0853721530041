package com.torrodex.coach.domain.entities

import java.util.Locale

/**
 * The languages the app can be set to, each with its locale.
 */
enum class DCLang(val locale: Locale) {
    EN(Locale.ENGLISH),
    FR(Locale.FRENCH),
    ES(Locale("es")),
    IT(Locale.ITALIAN),
    DE(Locale.GERMAN),
    PT(Locale("pt")),
    RU(Locale("ru")),
    NL(Locale("nl")),
    TR(Locale("tr"));

    companion object {

        /** The language whose code is the tag's language part ("fr" or "fr-BE"), or null. */
        @JvmStatic
        fun fromTag(tag: String?): DCLang? {
            val language = tag?.let { Locale.forLanguageTag(it).language } ?: return null
            return values().firstOrNull { it.locale.language == language }
        }
    }
}
