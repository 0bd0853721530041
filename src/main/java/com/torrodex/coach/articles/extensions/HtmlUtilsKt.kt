/*
 * Helpers that prepare HTML-like strings and styled text: they rewrite tags before parsing, turn
 * markup into Spanned text through HtmlCompat, and add foreground color spans with clamped bounds.
 * The CharSequence form of setColorSpan reuses a SpannableString receiver or copies any other text
 * into a new one. It then hands off to the SpannableString form, which changes that same instance
 * and returns it.
 */
package com.torrodex.coach.articles.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.text.HtmlCompat
import com.torrodex.coach.articles.presentation.SpanTagHandler
import kotlin.math.max
import kotlin.math.min

fun String.wrapWithTag(tag: SpanTagHandler.TagStyle): String {
    // Matching ignores case, and each match is replaced by the tag's string form, so the original
    // letter case of the tag is not kept.
    return replace("<$tag>", "<$tag><${SpanTagHandler.TagStyle.SPAN}>", ignoreCase = true)
        .replace("</$tag>", "</${SpanTagHandler.TagStyle.SPAN}></$tag>", ignoreCase = true)
}


fun String?.fallbackIfBlank(): String =
    when {
        // Null, empty and whitespace-only input all return the fixed message; any other text is
        // returned unchanged.
        this.isNullOrBlank() -> "view does not have media url of this type"
        else -> this
    }


fun SpannableString.setColorSpan(context: Context, colorId: Int, from: Int, to: Int): SpannableString {
    val colorSpan = ForegroundColorSpan(context.resolveColor(colorId))
    // The start is the smaller bound and the end the larger, both capped at length, and the start
    // is floored at 0. For example, from=8, to=3, length=5 gives 3..5, and from=-2, to=10 gives
    // 0..5. EXCLUSIVE_INCLUSIVE makes text inserted at the end boundary take the color.
    setSpan(
        colorSpan,
        min(max(0, min(from, to)), length),
        min(max(from, to), length),
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
    )
    return this
}

fun CharSequence.setColorSpan(
    context: Context,
    colorId: Int,
    from: Int = 0,
    to: Int = length
): SpannableString {
    // A SpannableString receiver gets the span in place; any other text is copied, so the caller's
    // original is left unstyled.
    val spannable = when (this) {
        is SpannableString -> this
        else -> SpannableString(this)
    }
    spannable.setColorSpan(context, colorId, from, to)
    return spannable
}

fun CharSequence.toSpannedHtml(
    @SuppressLint("InlinedApi")
    flags: Int = Html.FROM_HTML_MODE_LEGACY,
    imageGetter: Html.ImageGetter? = null,
    tagHandler: Html.TagHandler? = null
): Spanned = HtmlCompat.fromHtml(toString(), flags, imageGetter, tagHandler)

/**
 * Only tags that touch are affected: "</b><action>" becomes "</b>&#160;<action>", while text
 * between tags is left alone.
 */
fun String.spaceActionTags(): String = replace("><action>", ">&#160;<action>")
    .replace("</action><", "</action>&#160;<")
