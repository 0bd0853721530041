/*
 * Context and Drawable helpers for resolving resources, tinting drawables, reading display metrics
 * and finding the hosting Activity. Several of them treat a resource id of 0 as absent rather than
 * failing.
 */
package com.torrodex.coach.articles.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * mutate keeps the color filter from spreading to other drawables that share the same constant
 * state.
 */
fun Drawable.tintDrawable(color: Int): Drawable = mutate().apply {
    setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
}

/**
 * Returns null when the drawable id is 0 or no drawable is found; otherwise it tints the drawable
 * with the resolved color.
 */
fun Context.getTintedDrawable(@DrawableRes drawableResId: Int, @ColorRes colorResId: Int): Drawable? = getDrawableOrNull(drawableResId)?.let { tintDrawableWithColor(it, colorResId) }
fun Context.tintDrawableWithColor(drawable: Drawable, @ColorRes colorResId: Int): Drawable = drawable.tintDrawable(resolveColor(colorResId))

/**
 * Unwraps baseContext layer by layer. It returns null once it reaches a context that is not a
 * ContextWrapper without having met an Activity.
 */
fun Context.getActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)


fun Context.getDisplayMetrics(): DisplayMetrics {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val displayMetrics = DisplayMetrics()
    val display = wm.defaultDisplay
    display.getMetrics(displayMetrics)
    return displayMetrics
}

fun Context.getDrawableOrNull(@DrawableRes drawableId: Int): Drawable? =
    if (drawableId != 0) ContextCompat.getDrawable(this, drawableId)
    else null

/**
 * A color id of 0 falls back to Color.BLACK instead of triggering a resource lookup.
 */
fun Context.resolveColor(@ColorRes colorId: Int): Int =
    if (colorId != 0) ContextCompat.getColor(this, colorId)
    else Color.BLACK

fun Context.getFloatResource(@DimenRes resourceId: Int) =
    TypedValue().let {
        resources.getValue(resourceId, it, true)
        it.float
    }

fun Context.getFloatAttribute(@AttrRes attribute: Int): Float = TypedValue().let {
    resources.getValue(attribute, it, true)
    it.float
}

/**
 * Resolves the attribute through the theme, then converts the packed dimension to whole pixels
 * using the display metrics.
 */
fun Context.getDimensionAttributePixels(@AttrRes attribute: Int): Int = TypedValue().let {
    theme.resolveAttribute(attribute, it, true)
    TypedValue.complexToDimensionPixelSize(it.data, getDisplayMetrics())
}
