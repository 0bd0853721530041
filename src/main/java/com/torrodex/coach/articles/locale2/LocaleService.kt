/*
 * Abstracts how locales are built from tags and how the device's current locale list is read.
 */
package com.torrodex.coach.articles.locale2

interface LocaleService {
    fun getPlatformLocale(languageTag: String): PlatformLocale
    fun getLocaleList(): LocaleList
}
