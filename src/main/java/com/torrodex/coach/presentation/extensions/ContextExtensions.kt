/*
 * Context, Drawable and vector helpers for views: finding the hosting Activity, reading display
 * metrics, locale and resource or theme values, inflating layouts, and tinting drawables. All
 * tinting goes through colorize, which mutates the drawable before applying a filter. The
 * resource-id variants go through getDrawableCompat and getColorCompat, which turn id 0 into null
 * or black instead of doing a lookup.
 */
package com.torrodex.coach.presentation.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import java.util.Locale

val Context.activityContext: Activity?
	get() {
		// Unwraps baseContext links one at a time. Activity is itself a ContextWrapper, so it is
		// caught inside the loop. A chain that ends in a non-wrapper context gives null.
		var context: Context = this
		while (context is ContextWrapper) {
			if (context is Activity) {
				return context
			}
			context = context.baseContext
		}
		return null
	}

val Context.dm: DisplayMetrics
	get() {
		// Every read builds a new DisplayMetrics from the default display rather than reusing one.
		val manager: WindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
		val out = DisplayMetrics()
		@Suppress("DEPRECATION")
		manager.defaultDisplay.getMetrics(out)
		return out
	}

fun Context.resolveDimension(id: Int) = TypedValue().apply {
	resources.getValue(id, this, true)
}.float

fun Context.resolveDimensionAttrPixelSize(resId: Int): Int {
	val value = TypedValue()
	theme.resolveAttribute(resId, value, true)
	// Converts the resolved complex dimension to whole pixels using the current display density.
	return TypedValue.complexToDimensionPixelSize(value.data, dm)
}

@Suppress("unused")
val Context.locale: Locale
	get() {
		val resources = resources
		val configuration = resources.configuration
		// API 24 and above hold a locale list; its first entry is the primary locale.
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			configuration.locales.get(0)
		} else {
			@Suppress("DEPRECATION")
			configuration.locale
		}
	}

val Context.inflater: LayoutInflater
	get() = LayoutInflater.from(this)

inline fun Context.withStyledAttributes(
	set: AttributeSet? = null,
	attrs: IntArray,
	@AttrRes defStyleAttr: Int = 0,
	@StyleRes defStyleRes: Int = 0,
	block: TypedArray.() -> Unit
) {
	val typedArray = obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
	// recycle() in finally returns the TypedArray even when block throws.
	try {
		block(typedArray)
	} finally {
		typedArray.recycle()
	}
}

/**
 * mutate() keeps the tint from spreading to other drawables that share this one's state. SRC_ATOP
 * paints only over pixels the drawable already covers, which keeps its alpha.
 */
fun Drawable.colorize(@ColorInt color: Int): Drawable = mutate().apply {
	@Suppress("DEPRECATION")
	setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
}

fun Context.colorizeDrawable(@DrawableRes id: Int, @ColorRes color: Int): Drawable? =
	getDrawableCompat(id)?.let { drawable -> colorizeDrawable(drawable, color) }

fun Context.colorizeDrawable(drawable: Drawable, @ColorRes color: Int): Drawable =
	drawable.colorize(getColorCompat(color))

fun Context.getThemeColor(@AttrRes attrId: Int): Int = TypedValue()
	.apply { theme.resolveAttribute(attrId, this, true) }
	.data

fun Context.colorizeDrawableFromAttr(drawable: Drawable, @AttrRes attrId: Int): Drawable =
	drawable.colorize(getThemeColor(attrId))

val VectorDrawableCompat.bitmap: Bitmap get() {
	// The bitmap takes the drawable's intrinsic size, which must be positive because createBitmap
	// rejects zero sizes.
	val vectorDrawableCompat = DrawableCompat.wrap(this).mutate()
	vectorDrawableCompat.let {
		val bitmap = Bitmap.createBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
		val canvas = Canvas(bitmap)
		it.setBounds(0,0,canvas.width,canvas.height)
		it.draw(canvas)
		return bitmap
	}
}

fun Context.getFloatDimen(@DimenRes resource: Int): Float = TypedValue()
	.apply { resources.getValue(resource, this, true) }
	.float

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? =
	if (id != 0) ContextCompat.getDrawable(this, id) else null

fun Context.getColorCompat(@ColorRes id: Int): Int =
	if (id != 0) ContextCompat.getColor(this, id) else Color.BLACK
