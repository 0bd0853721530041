package com.torrodex.coach.articles.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.VectorDrawable
import android.os.Handler
import com.torrodex.coach.articles.glide.MetricPresentation
import com.torrodex.coach.domain.Metric
import androidx.core.graphics.drawable.WrappedDrawable

/**
 * Swaps the argument order so the action can be passed as a trailing lambda.
 */
fun Handler.postDelayedAction(delayMillis: Long, action: () -> Unit) = postDelayed(action, delayMillis)

/**
 * Renders at intrinsic size. createBitmap throws if either dimension is zero or less.
 */
fun VectorDrawable.drawableToBitmap(): Bitmap {
    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Bounds must match the canvas, otherwise the drawable draws at its previous bounds.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)

    return bitmap
}

fun WrappedDrawable.wrappedDrawableToBitmap(): Bitmap {
    val drawable: android.graphics.drawable.Drawable = wrappedDrawable.mutate()
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

val Metric.dashboard: MetricPresentation
    get() = bundleItemLazy(MetricPresentation.DisplayTarget.DASHBOARD).value

val Metric.pictureOverlay: MetricPresentation
    get() = bundleItemLazy(MetricPresentation.DisplayTarget.PICTURE_OVERLAY).value

/** Get the deepest cause of the Throwable, or the Throwable itself when it has no cause. */
fun Throwable.getRootCause(): Throwable {
    // For A caused by B, which is caused by C, this returns C. With no cause it returns the
    // receiver.
    var rootCause = this.cause
    while (rootCause?.cause != null) {
        rootCause = rootCause.cause
    }
    return rootCause ?: this
}

/** Get exception chain starting from the receiver itself ending with the root one. */
val Throwable?.causeChain
    get() = mutableListOf<Throwable>().apply {
        // A null receiver yields an empty list.
        var throwable: Throwable? = this@causeChain
        // Stop on cyclic causes.
        while (throwable != null && !contains(throwable)) {
            add(throwable)
            throwable = throwable.cause
        }
    }

/**
 * Lazily creates the presentation of this metric type for the provided target.
 */
fun Metric.bundleItemLazy(target: MetricPresentation.DisplayTarget): Lazy<MetricPresentation> = lazy {
    MetricPresentation.create(this, target)
}
