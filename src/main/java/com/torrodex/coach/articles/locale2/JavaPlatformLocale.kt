/*
 * Adapts a java.util.Locale to PlatformLocale, deriving the tag with toLanguageTag on every read.
 */
package com.torrodex.coach.articles.locale2

import java.util.Locale

class JavaPlatformLocale(val locale: Locale) : PlatformLocale {
    override val languageTag: String
        get() = locale.toLanguageTag()
}
