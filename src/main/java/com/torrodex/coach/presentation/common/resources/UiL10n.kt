/*
 * Resolves and formats the app's texts from the context given to init. It covers string and plural
 * resources, texts joined with separators, numbers with units or percents, relative text sizes,
 * person names, language names and picture value names. Most formatters end in join, which keeps
 * spans when any part is styled and builds a plain string otherwise. init must run before any
 * method reads a resource.
 */
package com.torrodex.coach.presentation.common.resources

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import androidx.core.text.HtmlCompat
import com.torrodex.coach.domain.realEntities.overlay.model.PictureValueRawData
import com.torrodex.coach.presentation.R
import java.text.DecimalFormat
import java.util.Locale

/**
 * The app's [L10n], kept in one place so that views and formatters reach it without injection.
 * [init] gives it the application context before anything reads a resource.
 */
@SuppressLint("StaticFieldLeak")
object UiL10n : L10n {

    /**
     * Until init runs, any resource read throws, because this lateinit is unset.
     */
    private lateinit var context: Context

    override val EMPTY = ""
    override val SPACE = " "
    override val LINE_BREAK = "\n"
    override val PLUS = "+"
    const val MINUS = "-"
    override val NO_VALUE = SpannableString("--")
    override val EMPTY_VALUE = "-"
    val INFINITE_VALUE = SpannableString("∞")

    /** Shown where a text is cut short. */
    const val TRUNK = "…"

    fun init(context: Context) {
        // The application context is kept in place of the one passed in, which may be an
        // activity's; the passed one is used only when there is no application context.
        this.context = context.applicationContext ?: context
    }

    fun inject(): Lazy<L10n> = lazy { this }

    override fun resolveString(id: Int, vararg args: Any): CharSequence {
        // Id 0 stands for no text and gives the empty string without a lookup.
        if (id == 0) return EMPTY
        val text = context.getText(id)
        if (args.isEmpty()) return text
        // Styled text goes through HTML so that its spans survive the formatting.
        val html = if (text is Spanned) HtmlCompat.toHtml(text, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE) else text.toString()
        // String arguments are HTML-escaped, so a character such as < or & in them stays text
        // after fromHtml; other arguments go in as they are.
        val escaped = args.map { if (it is String) TextUtils.htmlEncode(it) else it }.toTypedArray()
        // trim removes the line breaks that the HTML round trip can add at the ends.
        return HtmlCompat.fromHtml(String.format(html, *escaped), HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
    }

    override fun resolveRawString(value: Int, vararg args: Any): String =
        if (value == 0) EMPTY else context.getString(value, *args)

    override fun resolvePlural(id: Int, quantity: Int, vararg args: Any): CharSequence = resolveRawPlural(id, quantity, *args)

    fun resolveRawPlural(id: Int, quantity: Int, vararg args: Any): String {
        if (id == 0) return EMPTY
        // With no arguments, the quantity fills the format: quantity 3 on "%d steps" gives "3
        // steps".
        val fixedArgs = if (args.isEmpty()) arrayOf<Any>(quantity) else args
        return context.resources.getQuantityString(id, quantity, *fixedArgs)
    }

    /**
     * Blank parts are dropped before joining, so concat("5", "", "km") gives "5 km" with one
     * space.
     */
    override fun concat(vararg parts: Any): CharSequence = join(parts.map(::asText).filter { it.isNotBlank() }, SPACE)

    override fun merge(vararg parts: Any): CharSequence = join(parts.map(::asText), EMPTY)

    fun concatLines(vararg parts: Any): CharSequence = join(parts.map(::asText).filter { it.isNotBlank() }, LINE_BREAK)

    override fun formatUnit(value: Any, unitId: Int, precision: Int?): CharSequence {
        // Precision applies only to numbers; a value that is already text is used as it is.
        val number = if (precision != null && value is Number) formatDecimals(value, precision) else value
        return concat(number, resolveString(unitId))
    }

    override fun formatPercent(value: Any, separator: String): CharSequence = merge(value, separator, "%")

    /**
     * The span of text from [from] to [to] shown at [textProportion] of the size, e.g. the unit
     * after a number.
     */
    fun relativeSize(source: CharSequence, from: Int, to: Int = source.length, textProportion: Float = 0.5f): Spannable =
        SpannableString(source).apply {
            // Both ends are clamped to the text, so an end past its length marks the span up to
            // the end instead of throwing.
            setSpan(RelativeSizeSpan(textProportion), from.coerceIn(0, length), to.coerceIn(0, length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    fun relativeSize(source: CharSequence, from: Int, sizeRel: Float): Spannable = relativeSize(source, from, source.length, sizeRel)

    /**
     * "First Last", each capitalised; with [showInitials] the last name is cut to its initial.
     */
    fun formatPerson(firstName: String?, lastName: String?, showInitials: Boolean = false): String {
        val first = firstName.orEmpty().replaceFirstChar { it.titlecase(Locale.getDefault()) }
        val last = lastName.orEmpty().replaceFirstChar { it.titlecase(Locale.getDefault()) }
            .let { if (showInitials && it.isNotBlank()) it.substring(0, 1) + "." else it }
        return resolveRawString(R.string.Opinions_Person_format, first, last).trim()
    }

    /** A value and the interval that it stands for, e.g. "5:00 (10:05)". */
    fun formatInterval(value: CharSequence, interval: CharSequence): CharSequence = concat(value, merge("(", interval, ")"))

    /** The plain text of an HTML text. */
    fun escape(html: CharSequence): String = HtmlCompat.fromHtml(html.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

    override fun getDisplayNameOfLang(lang: Enum<*>): String {
        // The enum's name, lowercased, is used as the language code, so FR gives a French locale
        // whose name is written in French.
        val locale = Locale(lang.name.lowercase(Locale.ENGLISH))
        return locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
    }

    override fun getDisplayNameOfPictureValue(rawData: PictureValueRawData, primary: Boolean): String {
        val identifier = rawData.rawIdentifier?.replaceFirstChar { it.titlecase(Locale.ENGLISH) }
        // A primary value is named by its data type when it has one, else by its identifier; the
        // resource name is built from that and looked up at run time.
        val name = if (primary) "Overlay_Values_Name_${rawData.rawDataType ?: identifier}" else "Overlay_Values_Other_Name_$identifier"
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        // When no such string exists, the capitalised identifier is shown, or the text of NO_VALUE
        // when there is no identifier either.
        return if (id != 0) context.getString(id) else identifier ?: NO_VALUE.toString()
    }

    private fun asText(part: Any): CharSequence = part as? CharSequence ?: part.toString()

    private fun join(parts: List<CharSequence>, separator: CharSequence): CharSequence =
        if (parts.any { it is Spanned }) {
            parts.foldIndexed(SpannableString(EMPTY) as CharSequence) { index, result, part ->
                if (index == 0) TextUtils.concat(result, part) else TextUtils.concat(result, separator, part)
            }
        } else {
            parts.joinToString(separator)
        }

    private fun formatDecimals(value: Number, decimals: Int): String =
        if (decimals <= 0) DecimalFormat("0").format(value) else DecimalFormat("0." + "#".repeat(decimals)).format(value)
}
