package com.torrodex.coach.articles.activity3

import java.util.Locale

/**
 * A language the app speaks and shows, with the locale its texts and vocal feedback use.
 */
enum class Language(val locale: Locale) {
    EN(Locale.ENGLISH),
    FR(Locale.FRENCH),
    ES(Locale("es")),
    IT(Locale.ITALIAN),
    PT(Locale("pt")),
    DE(Locale.GERMAN),
    NL(Locale("nl")),
    TR(Locale("tr")),
    RU(Locale("ru"));

    companion object {
        /**
         * The language of an ISO 639-1 code, in any case ("fr", "FR"), or null when none matches.
         */
        @JvmStatic
        fun fromCode(code: String?): Language? =
            values().firstOrNull { it.locale.language.equals(code, ignoreCase = true) }

        operator fun get(code: String?): Language? = fromCode(code)
    }
}
