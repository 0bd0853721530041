/*
 * TextView helpers for clickable links, autosize limits from dimension resources, relative padding
 * and compound drawables, and HTML text. setHtmlFromResource resolves the string and calls
 * setHtml. setHtml first rewrites the source with the handler's own conversion for its type, then
 * parses it with that same handler and stores the result as spannable text.
 */
package com.torrodex.coach.articles.extensions

import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Selection
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import com.torrodex.coach.articles.presentation.SpanTagHandler
import com.torrodex.coach.articles.presentation.TagHandlerChain

fun TextView.enableLinks() {
    linksClickable = true
    // Link spans only react to taps when LinkMovementMethod handles the touch events.
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setAutoSizeFromDimens(
    @DimenRes minDimenId: Int? = null,
    @DimenRes maxDimenId: Int? = null,
    @DimenRes stepDimenId: Int? = null
) {
    // A missing id falls back to 1px minimum, 1000px maximum and 1px step. getDimensionPixelSize
    // already returns pixels, which is why COMPLEX_UNIT_PX is passed below.
    val minSize = minDimenId?.let(resources::getDimensionPixelSize) ?: 1
    val maxSize = maxDimenId?.let(resources::getDimensionPixelSize) ?: 1000
    val stepSize = stepDimenId?.let(resources::getDimensionPixelSize) ?: 1
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minSize, maxSize, stepSize, TypedValue.COMPLEX_UNIT_PX)
}

fun TextView.clearSelection() {
    // The current text must be a SpannableString, or the cast throws ClassCastException.
    Selection.removeSelection(text as SpannableString)
}

/**
 * Sets the view's own relative padding, with left as start and right as end, not the gap between
 * the text and its compound drawables.
 */
fun TextView.setDrawablePadding(
    @Px left: Int = 0,
    @Px top: Int = 0,
    @Px right: Int = 0,
    @Px bottom: Int = 0
) = ViewCompat.setPaddingRelative(this, left, top, right, bottom)


/**
 * Left maps to start and right to end, and each drawable is sized to its intrinsic width and
 * height.
 */
fun TextView.setCompoundDrawables(
    left: Drawable? = null,
    top: Drawable? = null,
    right: Drawable? = null,
    bottom: Drawable? = null
) = TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, left, top, right, bottom)

fun TextView.setHtmlFromResource(
    @StringRes stringId: Int,
    tagHandler: Html.TagHandler? = null
) = setHtml(context.getString(stringId), tagHandler)

fun TextView.setHtml(
    html: String,
    tagHandler: Html.TagHandler? = null
) {
    // A null handler, or one of any other type, leaves the source as it is.
    val sourceWithStyle = when (tagHandler) {
        is TagHandlerChain -> tagHandler.convertTags(html)
        is SpanTagHandler -> tagHandler.renameTags(html)
        else -> html
    }

    // The same handler goes to the parser so the prepared tags are handled during parsing, and
    // SPANNABLE keeps the stored text span-capable.
    setText(sourceWithStyle.toSpannedHtml(tagHandler = tagHandler), TextView.BufferType.SPANNABLE)
}
