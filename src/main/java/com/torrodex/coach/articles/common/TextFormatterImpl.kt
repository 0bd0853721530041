/*
 * Singleton that builds display text from an Android Context, which setContext must supply before
 * any call that reads resources. Resource text goes through formatArgs: styled text is turned into
 * HTML, String arguments are HTML-escaped and formatted in, and the result is parsed back into
 * spanned text and trimmed. concat is the shared joiner behind concatAll, the unit, percent and
 * range helpers and joinLines; it keeps spans only when at least one part is Spanned. Constant
 * strings, spannables and the two DecimalFormat instances are single shared objects.
 */
package com.torrodex.coach.articles.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.torrodex.coach.articles.activity3.Language
import com.torrodex.coach.articles.extensions.spaceActionTags
import com.torrodex.coach.articles.extensions.toSpannedHtml
import com.torrodex.coach.articles.wm.PictureValueRawData
import com.geonaute.geonaute.R
import java.text.DecimalFormat
import java.util.Locale

@SuppressLint("StaticFieldLeak")
object TextFormatterImpl : TextFormatter {

    /**
     * Set by setContext; reading it earlier throws, but getText and the other resource readers
     * skip it when given id 0.
     */
    private lateinit var context: Context

    internal val EMPTY = ""
    private val PLUS = "+"
    private val MINUS = "-"
    private val NEWLINE = "\n"
    val ELLIPSIS = "\u2026"
    private val SPACE = " "
    private val NON_BREAKING_SPACE = " "

    /**
     * The getters return these same mutable instances on every call, so a span a caller adds to
     * one shows up for every other user.
     */
    private val INFINITY_TEXT = SpannableString("∞")
    /**
     * EMPTY is declared above, so getEmpty() already returns it while the object is being
     * initialised; declared below, it would still be null here.
     */
    private val EMPTY_SPANNABLE = SpannableString(getEmpty())
    private val DOUBLE_DASH = SpannableString("--")
    /**
     * "0.#" keeps at most one fraction digit and drops a trailing zero, e.g. 3.14 gives "3.1" and
     * 3.0 gives "3"; "0.##" turns 3.14159 into "3.14". Both use the default locale's decimal sign.
     */
    private val SHORT_DECIMAL_FORMAT = DecimalFormat("0.#")
    private val FULL_DECIMAL_FORMAT = DecimalFormat("0.##")

    fun setContext(context: Context) {
        this.context = context
    }

    /**
     * Wraps the already-created singleton, so reading the Lazy does no extra work.
     */
    fun lazyInstance(): Lazy<TextFormatterImpl> {
        return lazy { this }
    }

    override fun getSpace(): String {
        return SPACE
    }

    override fun relativeSize(source: CharSequence, from: Int, to: Int, size: Float): Spannable {
        // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either edge of [from, to) from taking
        // the size change.
        return SpannableString(source).apply {
            setSpan(RelativeSizeSpan(size), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun getDash(): SpannableString {
        return DOUBLE_DASH
    }

    override fun getText(@StringRes id: Int, vararg args: Any): CharSequence {
        return if (id == 0)
            ""
        else
            formatArgs(context.getText(id), *args)
    }

    /**
     * getString drops resource styling; each newline becomes <br> so the break survives when the
     * result is later rendered as HTML.
     */
    override fun getStringHtml(@StringRes id: Int, vararg args: Any): String {
        return if (id == 0)
            ""
        else {
            val text = context.getString(id, *args)
            text.replace("\n", "<br>").spaceActionTags()
        }
    }

    @SuppressLint("DefaultLocale")
    override fun formatPerson(firstName: String,
                              secondName: String,
                              capitalize: Boolean,
                              anonymize: Boolean): String {
        val res = context.resources

        // Only the first character is upper-cased, using the locale-invariant uppercase(), so
        // "mcdonald" becomes "Mcdonald" and the rest stays as given.
        val first = if (capitalize && firstName.isNotEmpty()) {
            firstName[0].toString().uppercase() + firstName.substring(1)
        } else {
            firstName
        }
        val capitalizedLast = if (capitalize && secondName.isNotEmpty()) {
            secondName[0].toString().uppercase() + secondName.substring(1)
        } else {
            secondName
        }
        // The check uses the raw secondName, so a whitespace-only surname is kept whole; "smith"
        // with capitalize set becomes "S.", and without capitalize "s.".
        val last = if (anonymize && secondName.isNotBlank()) {
            capitalizedLast.substring(0, 1) + "."
        } else {
            capitalizedLast
        }
        return res.getString(R.string.Opinions_Person_format, first, last)
    }

    override fun concatAll(vararg parts: Any): CharSequence {
        return concat(parts, EMPTY)
    }

    override fun formatUnit(value: Any, @StringRes unitId: Int, separator: CharSequence): CharSequence {
        return concat(arrayOf(value, getText(unitId)), separator)
    }

    override fun getOverlayName(rawData: PictureValueRawData, primary: Boolean): String {
        // Primary names prefer rawDataType and fall back to the title-cased rawIdentifier, while
        // secondary names use only rawIdentifier; rawIdentifier "speed" gives
        // "Overlay.Values.Other.Name.Speed". If the type is null, the key contains "null" and
        // normally resolves to nothing.
        val resourceName = if (primary) {
            val type = rawData.rawDataType
                ?: rawData.rawIdentifier?.replaceFirstChar { it.titlecase(Locale.ENGLISH) }
            "Overlay.Values.Name.$type"
        } else {
            val type = rawData.rawIdentifier?.replaceFirstChar { it.titlecase(Locale.ENGLISH) }
            "Overlay.Values.Other.Name.$type"
        }
        val resId = context.resources.getIdentifier(resourceName, "string", context.packageName)
        // getIdentifier returns 0 when no string has that name, so unknown keys show the
        // debug_unknown text and do not throw.
        val finalId = if (resId != 0) resId else R.string.debug_unknown
        return context.getString(finalId)
    }

    override fun getPluralText(@PluralsRes plural: Int, quantity: Int, vararg args: Any): CharSequence {
        if (plural == 0)
            return ""

        // With no arguments the quantity itself becomes the only format argument, so a "%d items"
        // pattern with quantity 3 gives "3 items".
        val fixedArgs = if (args.isEmpty())
            arrayOf(quantity)
        else
            args
        // The raw pattern is fetched without arguments so that formatArgs can escape them and keep
        // the pattern's styling.
        val unformatted = context.resources.getQuantityString(plural, quantity)
        return formatArgs(unformatted, *fixedArgs)
    }

    override fun getLanguageName(lang: Language): String {
        // Lower-casing with the English locale keeps the key stable on any device, e.g.
        // "Settings_User.Language.fr".
        val name = lang.locale.language.lowercase(Locale.ENGLISH)

        val resId = context.resources.getIdentifier("Settings_User.Language.$name", "string", context.packageName)
        val finalId = if (resId != 0) resId else R.string.debug_unknown
        return context.getString(finalId)
    }

    override fun getPlus(): String {
        return PLUS
    }

    override fun getEmpty(): String {
        return EMPTY
    }

    override fun getPluralString(@PluralsRes plural: Int, quantity: Int, vararg args: Any): String {
        if (plural == 0)
            return ""

        val fixedArgs = if (args.isEmpty())
            arrayOf(quantity)
        else
            args

        // Unlike getPluralText, the arguments are formatted straight into the plain string,
        // without HTML escaping, and newlines then become <br>.
        return context.resources.getQuantityString(plural, quantity, *fixedArgs)
            .replace("\n", "<br>").spaceActionTags()
    }

    private fun formatArgs(string: CharSequence, vararg args: Any): CharSequence {
        // Spans become HTML tags, so styling survives String.format; a literal percent sign in the
        // resource must then be written as %% whenever args are given.
        val text = SpannableString(string).toHtmlString()
        return (if (args.isNotEmpty()) {
            // Escaping String arguments stops text such as "<b>" from being read as markup when
            // the result is parsed back.
            String.format(text, *args.escape())
        } else
            text).toSpannedHtml().trim()
    }

    fun joinLines(vararg lines: Any): CharSequence {
        return concat(lines, getNewline())
    }

    fun formatAverage(value: Any): CharSequence {
        return getText(R.string.Common_Unit_average_format, value)
    }

    fun formatRange(left: Any, right: Any): CharSequence {
        // Uses the default space separator, so 5 and 10 give "5 - 10".
        return concat(arrayOf(left, MINUS, right))
    }

    val DECIMAL_FULL: DecimalFormat
        get() = FULL_DECIMAL_FORMAT

    val DECIMAL_SHORT: DecimalFormat
        get() = SHORT_DECIMAL_FORMAT

    fun getNewline(): String {
        return NEWLINE
    }

    fun getMinus(): String {
        return MINUS
    }

    private fun Spanned.toHtmlString(@SuppressLint("InlinedApi") options: Int = 0): String {
        return if (Build.VERSION.SDK_INT >= 24)
            // On API 24 and later the options overload is called; 0 asks for no special paragraph
            // handling.
            Html.toHtml(this, options)
        else
            @Suppress("DEPRECATION")
            Html.toHtml(this)
    }

    private fun Array<out Any?>.escape(): Array<out Any?> {
        // Only Strings are encoded; numbers and Spanned values pass unchanged, and String.format
        // later turns a Spanned into plain text.
        return map { if (it is String) TextUtils.htmlEncode(it) else it }.toTypedArray()
    }

    override fun concat(parts: Array<out Any>, separator: CharSequence): CharSequence {
        // An empty array throws here, so concatAll() with no arguments fails.
        if (parts.lastIndex < 0) throw NullPointerException("nothing to concat")

        // In the span-keeping path, non-text parts are turned into strings, blank parts are
        // dropped, and the separator goes only between the remaining parts: "5", a spanned "km"
        // and " " give "5 km". The plain path keeps blanks, so "a", "" and "b" with "-" give
        // "a--b".
        if (parts.any { it is Spanned }) {
            val nonBlankParts = parts
                    .map { if (it is CharSequence) it else it.toString() }
                    .filter { it.isNotBlank() }
            return nonBlankParts
                    .foldIndexed<CharSequence, CharSequence>(SpannableString(getEmpty())) { index, result, part ->
                        if (index == nonBlankParts.lastIndex) {
                            TextUtils.concat(result, part)
                        } else {
                            TextUtils.concat(result, part, separator)
                        }
                    }
        } else
            return parts.joinTo(StringBuilder(), separator)
    }

    override fun formatPercent(value: Any, separator: CharSequence): CharSequence {
        return concat(arrayOf(value, "%"), separator)
    }

    override fun formatUnit(value: Number, unitId: Int, decimal: Int, separator: CharSequence): CharSequence {
        return when (decimal) {
            // toInt truncates toward zero, so 2.9 gives "2"; passing an Int, or a String below,
            // selects the Any overload, so this does not recurse.
            0 -> formatUnit(value.toInt(), unitId, separator)
            1 -> formatUnit(DECIMAL_SHORT.format(value), unitId, separator)
            else -> formatUnit(DECIMAL_FULL.format(value), unitId, separator)
        }
    }

    fun getEmptySpannable(): SpannableString {
        return EMPTY_SPANNABLE
    }

    fun getInfinitySpannable(): SpannableString {
        return INFINITY_TEXT
    }

}
