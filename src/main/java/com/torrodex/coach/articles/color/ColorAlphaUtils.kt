package com.torrodex.coach.articles.color

import androidx.compose.ui.graphics.Color

/**
 * Returns a color with the same RGB components but modified alpha.
 *
 * @param alpha Alpha component (0.0-1.0)
 * @return New color with modified alpha
 */
fun Color.withAlpha(alpha: Float): Color {
    // Only alpha changes. The red, green, blue and color space carry over into the returned copy.
    return copy(alpha = alpha)
}
