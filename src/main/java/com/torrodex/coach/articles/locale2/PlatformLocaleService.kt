/*
 * Java-only locale service for older Android versions: tags are parsed through
 * Locale.forLanguageTag, and the current list is always the single JVM default locale.
 */
package com.torrodex.coach.articles.locale2

import java.util.Locale

class PlatformLocaleService : LocaleService {

    override fun getPlatformLocale(languageTag: String): PlatformLocale = JavaPlatformLocale(Locale.forLanguageTag(languageTag))

    override fun getLocaleList(): LocaleList {
        // The default is read on every call, so a changed default appears in the next list.
        val platformLocale = JavaPlatformLocale(Locale.getDefault())
        val appLocale = AppLocale(platformLocale)
        return LocaleList(listOf(appLocale))
    }
}
