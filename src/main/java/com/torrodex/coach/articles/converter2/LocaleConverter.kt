/*
 * Converts Locale values to and from strings by handing both directions to LocaleFormatter, so the
 * text format is defined there.
 */
package com.torrodex.coach.articles.converter2

import com.torrodex.coach.articles.locale.LocaleFormatter
import java.util.Locale

object LocaleConverter : Converter<Locale, String> {

    override fun fromString(value: String): Locale = LocaleFormatter.fromStr(value)

    override fun serialize(value: Locale): String = LocaleFormatter.toStr(value)
}
