/*
 * Contract for building display text: resource strings and plurals, spans, joining parts with
 * separators, unit and percent values, and person and language names. Default arguments live here,
 * so callers of the implementation get a space separator for joins and units and an empty one for
 * percents.
 */
package com.torrodex.coach.articles.common

import android.text.Spannable
import android.text.SpannableString
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.torrodex.coach.articles.activity3.Language
import com.torrodex.coach.articles.wm.PictureValueRawData

interface TextFormatter {
    fun getSpace(): String

    /**
     * By default the span covers the whole source at half size, from 0 to source.length.
     */
    fun relativeSize(source: CharSequence, from: Int = 0, to: Int = source.length, size: Float = 0.5f): Spannable

    fun getDash(): SpannableString

    fun getText(@StringRes id: Int, vararg args: Any): CharSequence

    fun getStringHtml(@StringRes id: Int, vararg args: Any): String

    fun formatPerson(firstName: String, secondName: String, capitalize: Boolean = true, anonymize: Boolean = false): String

    fun concatAll(vararg parts: Any): CharSequence

    /**
     * A two-argument call such as formatUnit(5, id) resolves here, because the Number overload
     * below has no default for decimal.
     */
    fun formatUnit(value: Any, @StringRes unitId: Int, separator: CharSequence = getSpace()): CharSequence

    fun getOverlayName(rawData: PictureValueRawData, primary: Boolean): String

    fun getPluralText(@PluralsRes plural: Int, quantity: Int, vararg args: Any): CharSequence

    fun getLanguageName(lang: Language): String

    fun getPlus(): String

    fun getEmpty(): String

    fun getPluralString(@PluralsRes plural: Int, quantity: Int, vararg args: Any): String



    fun concat(parts: Array<out Any>, separator: CharSequence = getSpace()): CharSequence
    /**
     * The empty default separator puts the sign right after the value, as in "42%".
     */
    fun formatPercent(value: Any, separator: CharSequence = getEmpty()): CharSequence
    /**
     * The decimal count picks the rounding: 0 truncates to an integer, 1 keeps at most one digit,
     * and any other value keeps at most two.
     */
    fun formatUnit(
        value: Number,
        @StringRes unitId: Int,
        decimal: Int,
        separator: CharSequence = getSpace(),
    ): CharSequence
}
