/*
 * TextView helpers for HTML text, compound drawables, auto-sizing and clickable links. setHtml
 * takes a string resource or raw HTML. If the tag handler is a CompositeTagHandler or
 * DCTagHandler, the HTML first goes through that handler's escapeDcTags. The result is then parsed
 * with the same handler and set as spannable text. activateLinks is what makes spans parsed this
 * way respond to taps.
 */
package com.torrodex.coach.presentation.extensions

import android.graphics.drawable.Drawable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.widget.TextViewCompat

import com.torrodex.coach.presentation.helper.CompositeTagHandler
import com.torrodex.coach.presentation.helper.DCTagHandler

fun TextView.setHtml(@StringRes stringId: Int,
                     tagHandler: Html.TagHandler? = null) {
    setHtml(context.getString(stringId), tagHandler)
}

/**
 * The check is by runtime type, so only these two handler classes trigger escaping. Parsing uses
 * default flags of 0.
 */
fun TextView.setHtml(html: String, tagHandler: Html.TagHandler? = null) {
    val escapedSource = when (tagHandler) {
        is CompositeTagHandler -> tagHandler.escapeDcTags(html)
        is DCTagHandler -> tagHandler.escapeDcTags(html)
        else -> html
    }.parseAsHtml(tagHandler = tagHandler)
    // SPANNABLE keeps the parsed spans editable, so later colorize calls can add to them.
    setText(escapedSource, TextView.BufferType.SPANNABLE)
}

fun TextView.setCompoundDrawablesCompat(
    @DrawableRes left: Int = 0, @DrawableRes top: Int = 0,
    @DrawableRes right: Int = 0, @DrawableRes bottom: Int = 0) {
    // These are relative drawables, so left and right become start and end and swap in
    // right-to-left layouts. A 0 id means no drawable on that side.
    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this,
        left, top, right, bottom)
}

fun TextView.setCompoundDrawablesCompat(
    left: Drawable? = null, top: Drawable? = null,
    right: Drawable? = null, bottom: Drawable? = null) {
    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this,
        left, top, right, bottom)
}

/**
 * Each dimension is read in pixels. A missing id falls back to 1px for the minimum, 1000px for the
 * maximum and 1px for the step.
 */
fun TextView.applyAutoSize(@DimenRes minDimenId: Int? = null, @DimenRes maxDimenId: Int? = null,
                           @DimenRes stepDimenId: Int? = null) {
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this,
        minDimenId?.let { resources.getDimensionPixelSize(it) } ?: 1,
        maxDimenId?.let { resources.getDimensionPixelSize(it) } ?: 1000,
        stepDimenId?.let { resources.getDimensionPixelSize(it) } ?: 1,
        TypedValue.COMPLEX_UNIT_PX)
}

fun TextView.activateLinks() {
    linksClickable = true
    // Without this movement method, clickable spans in the text do not react to taps.
    movementMethod = LinkMovementMethod.getInstance()
}
