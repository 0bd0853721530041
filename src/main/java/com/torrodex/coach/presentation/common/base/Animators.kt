package com.torrodex.coach.presentation.common.base

import android.view.View
import com.torrodex.coach.presentation.extensions.applySize
import kotlin.math.roundToInt

/**
 * The size of a view as a collapse goes from 0 to 1: from the first size to the second, on the
 * axes that are animated; the other axis keeps its size.
 */
fun animatorSizeOf(
    fromHeight: Int,
    toHeight: Int,
    fromWidth: Int,
    toWidth: Int,
    animateHeight: Boolean,
    animateWidth: Boolean
): (View, Float) -> Unit = { view, progress ->
    view.applySize(
        desiredHeight = if (animateHeight) interpolate(fromHeight, toHeight, progress) else null,
        desiredWidth = if (animateWidth) interpolate(fromWidth, toWidth, progress) else null
    )
}

/**
 * A view that overlaps the one above it by [overlap] pixels when expanded (0) and sits in place
 * when collapsed (1).
 */
fun animatorOverlap(overlap: Int): (View, Float) -> Unit = { view, progress ->
    view.translationY = -overlap * (1f - progress.coerceIn(0f, 1f))
}

private fun interpolate(from: Int, to: Int, progress: Float): Int =
    (from + (to - from) * progress.coerceIn(0f, 1f)).roundToInt()
