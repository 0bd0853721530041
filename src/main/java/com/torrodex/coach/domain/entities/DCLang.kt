package com.torrodex.coach.domain.entities

import java.util.Locale

/**
 * The languages the app can be set to, each with its locale.
 */
enum class DCLang(val locale: Locale, private val region: String) {
    EN(Locale.ENGLISH, "GB"),
    FR(Locale.FRENCH, "FR"),
    ES(Locale("es"), "ES"),
    IT(Locale.ITALIAN, "IT"),
    DE(Locale.GERMAN, "DE"),
    PT(Locale("pt"), "PT"),
    RU(Locale("ru"), "RU"),
    NL(Locale("nl"), "NL"),
    TR(Locale("tr"), "TR");

    /**
     * The language with a country (fr_BE, en_GB): the device's country when the device speaks this
     * language, else the language's home country.
     */
    val localeWithRegion: Locale
        get() = Locale.getDefault().takeIf { it.language == locale.language && it.country.isNotEmpty() }
            ?.let { Locale(it.language, it.country) } ?: Locale(locale.language, region)

    companion object {

        /** The language whose code is the tag's language part ("fr" or "fr-BE"), or null. */
        @JvmStatic
        fun fromTag(tag: String?): DCLang? {
            val language = tag?.let { Locale.forLanguageTag(it).language } ?: return null
            return values().firstOrNull { it.locale.language == language }
        }
    }
}
