package com.torrodex.coach.domain.entities

import java.util.Locale

/**
 * The languages the app speaks, each with its locale.
 */
enum class DCLang(val locale: Locale) {
    EN(Locale.ENGLISH),
    FR(Locale.FRENCH),
    ES(Locale("es")),
    IT(Locale.ITALIAN),
    DE(Locale.GERMAN),
    PT(Locale("pt"));

    companion object {
        /**
         * The language of a tag such as "fr" or "fr-FR", or null when the app does not speak it.
         */
        @JvmStatic
        fun fromTag(tag: String?): DCLang? = tag?.let { Locale.forLanguageTag(it.replace('_', '-')).language }
                ?.let { lang -> values().firstOrNull { it.locale.language == lang } }
    }
}
