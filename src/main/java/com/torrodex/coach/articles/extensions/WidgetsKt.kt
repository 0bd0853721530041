/*
 * Widget setup helpers for header icon styling, fonts, finding toolbar menu views by id, spinner
 * binding and selection, checking whether a context is alive, image resources, and HTML in a
 * WebView or TextView. setSpinnerItems relies on ItemPickerAdapter's items, containsItem and
 * indexOfItem. setHtmlOrHide renders through setHtml.
 */
package com.torrodex.coach.articles.extensions

import android.app.Activity
import android.content.Context
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import com.torrodex.coach.articles.listeners.IndexItemSelectedListener
import com.torrodex.coach.articles.widget.ItemPickerAdapter
import com.geonaute.geonaute.R
import java.nio.charset.StandardCharsets

fun ImageView.applyHeaderIconStyle() {
    scaleType = ImageView.ScaleType.FIT_END
    setPadding(
        resources.getDimensionPixelSize(R.dimen.header_icon_padding_left),
        resources.getDimensionPixelSize(R.dimen.header_icon_padding_top),
        resources.getDimensionPixelSize(R.dimen.header_icon_padding_right),
        resources.getDimensionPixelSize(R.dimen.header_icon_padding_bottom)
    )
}

fun TextView.setFont(@FontRes fontId: Int = R.font.roboto) {
    // The font is loaded synchronously.
    typeface = ResourcesCompat.getFont(context, fontId)
}

/**
 * Depth-first search that returns the first view whose id equals the item id, checking each child
 * before its descendants, or null when nothing matches.
 */
private fun findMenuItemIn(menuItem: MenuItem, group: ViewGroup): View? {
    for (i in 0 until group.childCount) {
        val child = group.getChildAt(i)
        if (child.id == menuItem.itemId) {
            return child
        } else if (child is ViewGroup) {
            // This returns only when a descendant matched; otherwise the search moves on to the
            // next sibling.
            findMenuItemIn(menuItem, child)?.also { return it }
        }
    }
    return null
}

fun Toolbar.findMenuItem(item: MenuItem): View? = findMenuItemIn(item, this)

fun Spinner.bindSpinner(
    adapter: BaseAdapter,
    action: (position: Int) -> Unit
) {
    this.adapter = adapter
    // The action is passed to IndexItemSelectedListener, which is set as the spinner's selection
    // listener.
    onItemSelectedListener = IndexItemSelectedListener(action)
}

fun isContextAlive(context: Context?): Boolean {
    if (context == null) return false
    // Null is not alive, any context that is not an Activity counts as alive, and an Activity
    // counts as alive unless it is destroyed or finishing.
    return if (context is Activity &&
        (context.isDestroyed || context.isFinishing)) false else true
}

fun ImageView.setImageResourceOrClear(@DrawableRes resId: Int) {
    // A resId of zero or less clears the image.
    if (resId > 0) setImageDrawable(context.getDrawableOrNull(resId))
    else setImageDrawable(null)
}

/**
 * The base URL and history URL are both null, and the defaults are text/html in UTF-8.
 */
fun WebView.loadHtmlData(
    html: String,
    mime: String = "text/html",
    encoding: String = StandardCharsets.UTF_8.name()
) = loadDataWithBaseURL(null, html, mime, encoding, null)

fun <T : Any> Spinner.setSpinnerItems(
    adapter: ItemPickerAdapter<T>,
    values: List<T>,
    selectedValue: T?
) {
    adapter.items = values
    // Items are assigned first so that containsItem checks the new list. A null or missing value
    // selects position 0, and false turns off the selection animation.
    val validItem = selectedValue?.takeIf(adapter::containsItem)
    setSelection(
        validItem?.let(adapter::indexOfItem) ?: 0,
        false
    )
}

/**
 * Set the html text on a [TextView] and show it, or hide it if the input is null
 */
fun TextView.setHtmlOrHide(htmlString: String?) {
    // Only null hides the view; an empty string is still shown.
    visibility = if (htmlString == null) View.GONE else View.VISIBLE
    htmlString?.let { setHtml(it) }
}
