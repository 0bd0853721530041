package com.torrodex.coach.articles.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Base interface for all color tokens in the design system.
 */
interface ColorToken {
    /**
     * Converts the color token to its Color in the current [ColorScheme].
     *
     * @return The resolved Color instance
     */
    @Composable
    fun toColor(): Color = localSemanticColors.current.resolveColor(this)
}
