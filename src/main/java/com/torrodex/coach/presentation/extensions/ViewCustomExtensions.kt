/*
 * Extension helpers that adjust Android views in place, grouped around image loading, layout
 * tweaks and spinners. loadGlide builds a request through a caller-supplied lambda and passes it
 * through animate, which relies on the reified type to choose a cross-fade. lockScrollState and
 * changeConstraints both wrap a caller block, capturing state before the block runs and applying
 * it afterwards. The spinner helpers pair a DCSpinnerAdapter with a SupportSelectionListener that
 * forwards selections to a callback.
 */
package com.torrodex.coach.presentation.extensions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.GlideApp
import com.torrodex.coach.presentation.common.GlideRequests
import com.torrodex.coach.presentation.common.listener.SupportSelectionListener
import com.torrodex.coach.presentation.common.view.DCSpinnerAdapter

import java.nio.charset.StandardCharsets

/**
 * Sets the typeface of this [TextView] from the given font resource.
 */
fun TextView.applyFont(@FontRes fontId: Int = R.font.roboto) {
    // ResourcesCompat.getFont throws Resources.NotFoundException when the font resource does not
    // exist.
    typeface = ResourcesCompat.getFont(context, fontId)
}

/**
 * Glide requests bound to the item view of this [RecyclerView.ViewHolder].
 */
val RecyclerView.ViewHolder.glide: GlideRequests
    get() = GlideApp.with(itemView)

// Extension function to simplify setting an image resource to ImageView; non-positive ids clear the image

fun ImageView.loadResource(@DrawableRes resId: Int) {
    if (resId > 0) {
        setImageDrawable(context.getDrawableCompat(resId))
    } else {
        setImageDrawable(null)
    }
}

/**
 * The request lambda runs with the RequestManager as receiver. If it returns null, nothing is
 * loaded, but with clearPrevious the view has already been cleared and stays empty. T must be
 * reified so animate can inspect its class.
 */
inline fun <reified T : Any> ImageView.loadGlide(
        animate: Boolean = false,
        clearPrevious: Boolean = true,
        requestProvider: RequestManager.() -> RequestBuilder<T>?
) {
    val requestManager = GlideApp.with(this)
    if (clearPrevious) {
        requestManager.clear(this) // Cancel and clear any pending load for this view
    }
    requestManager.requestProvider()?.let {
        (if (animate) it.animate() else it).into(this)
    }
}

/**
 * The cross-fade is chosen by T's runtime class, and each unchecked cast holds because that branch
 * matched the class. Any other type is returned without a transition. Because the branches differ
 * in type, the result is widened to RequestBuilder<out Any>.
 */
inline fun <reified T : Any> RequestBuilder<T>.animate(): RequestBuilder<out Any> {
    return when (T::class.java) {
        Drawable::class.java -> (this as RequestBuilder<Drawable>).transition(DrawableTransitionOptions.withCrossFade())
        Bitmap::class.java -> (this as RequestBuilder<Bitmap>).transition(BitmapTransitionOptions.withCrossFade())
        else -> this
    }
}

/**
 * FIT_END pins the image to the bottom-right of the view, offset by the four header icon padding
 * dimensions.
 */
fun ImageView.adjustToRight() {
    scaleType = ImageView.ScaleType.FIT_END
    setPadding(
            resources.getDimensionPixelSize(R.dimen.header_icon_padding_left),
            resources.getDimensionPixelSize(R.dimen.header_icon_padding_top),
            resources.getDimensionPixelSize(R.dimen.header_icon_padding_right),
            resources.getDimensionPixelSize(R.dimen.header_icon_padding_bottom)
    )
}

fun WebView.loadStatic(
        html: String,
        mime: String = "text/html",
        encoding: String = StandardCharsets.UTF_8.name()
) {
    // Both the base URL and the history URL are null, so the HTML is loaded without a base URL.
    loadDataWithBaseURL(null, html, mime, encoding, null)
}

/**
 * The layout manager's state is saved before the block and restored after it, so the scroll
 * position survives changes made in the block. If there is no layout manager, the block just runs.
 */
inline fun RecyclerView.lockScrollState(block: () -> Unit) {
    val viewState = layoutManager?.onSaveInstanceState()
    block.invoke()
    layoutManager?.onRestoreInstanceState(viewState)
}

/**
 * The set is cloned from the layout's current constraints, so only what the block changes differs
 * when it is applied back.
 */
inline fun ConstraintLayout.changeConstraints(block: ConstraintSet.() -> Unit) {
    ConstraintSet().apply {
        clone(this@changeConstraints)
        block()
        applyTo(this@changeConstraints)
    }
}

fun Toolbar.findIconView(item: MenuItem) = findIconView(item, this)

/**
 * Depth-first search that checks each child's id against the item id before descending into it,
 * and returns the first match.
 */
private fun findIconView(icon: MenuItem, viewGroup: ViewGroup): View? {
    for (i in 0 until viewGroup.childCount) {
        val child = viewGroup.getChildAt(i)

        if (child.id == icon.itemId) {
            return child
        }

        if (child is ViewGroup) {
            val innerSearch = findIconView(icon, child)
            if (innerSearch != null) return innerSearch
        }
    }
    return null
}

fun Spinner.initializeSpinner(adapter: BaseAdapter, action: (Int) -> Unit) {
    // Initialize spinner
    this.adapter = adapter
    this.onItemSelectedListener = SupportSelectionListener(action)
}

/**
 * Replaces the adapter items with [values] and selects [selectedValue] without animation,
 * or the first item if the adapter doesn't contain it.
 */
fun <T : Any> Spinner.repopulate(adapter: DCSpinnerAdapter<T>, values: List<T>, selectedValue: T?) {
    adapter.items = values
    // For example, with values [A, B, C], a selectedValue of B selects index 1, while D or null
    // falls back to index 0.
    val validSelectedValue = selectedValue?.takeIf { adapter.contains(it) }
    setSelection(validSelectedValue?.let { adapter.indexOf(it) } ?: 0, false)
}
