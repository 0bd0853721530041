/*
 * Renders a Drawable into a Bitmap of a given size and config, reusing or scaling a
 * BitmapDrawable's own bitmap when its config fits.
 */
package com.torrodex.coach.articles.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(
	width: Int = intrinsicWidth,
	height: Int = intrinsicHeight,
	config: Bitmap.Config? = null
): Bitmap {
	if (this is BitmapDrawable) {
		if (bitmap == null) {
			throw IllegalArgumentException("bitmap is null")
		}
		// A null config accepts any bitmap config. A 100x100 bitmap asked for at 50x50 is scaled,
		// and at 100x100 the same object is returned. A config mismatch falls through to
		// redrawing.
		if (config == null || bitmap.config == config) {
			if (width == bitmap.width && height == bitmap.height) {
				return bitmap
			}
			return Bitmap.createScaledBitmap(bitmap, width, height, true)
		}
	}

	// The bounds are saved because drawing needs bounds of 0,0,width,height, and they are restored
	// afterwards so other users of the drawable see its old bounds.
	val oldLeft = bounds.left
	val oldTop = bounds.top
	val oldRight = bounds.right
	val oldBottom = bounds.bottom

	val bitmap = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
	setBounds(0, 0, width, height)
	draw(Canvas(bitmap))

	setBounds(oldLeft, oldTop, oldRight, oldBottom)
	return bitmap
}
