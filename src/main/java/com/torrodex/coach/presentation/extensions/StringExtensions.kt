/*
 * Text helpers: a fallback for blank URL strings, HTML preprocessing and parsing, and foreground
 * colouring that clamps span bounds to the text.
 */
package com.torrodex.coach.presentation.extensions

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.text.HtmlCompat

const val noMediaUrl: String = "view does not have media url of this type"

/**
 * Null, empty and whitespace-only input such as "  " all become the noMediaUrl placeholder. Any
 * other text is returned unchanged.
 */
fun String?.checkIfNotEmpty(): String = this?.takeIf { it.isNotBlank() } ?: noMediaUrl

/**
 * Puts a non-breaking space entity between an action tag and a tag directly next to it, on both
 * sides.
 */
fun String.preventClickableSpanMargin() = this
    .replace("><action>", ">&#160;<action>")
    .replace("</action><", "</action>&#160;<")

fun CharSequence.parseAsHtml(
    flags: Int = 0,
    imageGetter: Html.ImageGetter? = null,
    tagHandler: Html.TagHandler? = null
): Spanned = HtmlCompat.fromHtml(toString(), flags, imageGetter, tagHandler)

/**
 * A SpannableString is coloured in place; any other CharSequence is first copied into a new
 * SpannableString.
 */
fun CharSequence.colorize(context: Context, colorId: Int, from: Int = 0, to: Int = this.length): SpannableString =
    when (this) {
        is SpannableString -> colorize(context, colorId, from, to)
        else -> SpannableString(this).colorize(context, colorId, from, to)
    }

/**
 * Reversed bounds are swapped and both are clamped to the text. For example, from=5 and to=2 on 4
 * chars colours 2..4. Text typed at the span's end takes the colour too. The same instance is
 * returned.
 */
fun SpannableString.colorize(context: Context, colorId: Int, from: Int = 0, to: Int = length): SpannableString =
    context.getColorCompat(colorId).let {
        setSpan(ForegroundColorSpan(it), Math.max(0, Math.min(from, to)),
            Math.min(Math.max(from, to), this.length), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        this
    }
