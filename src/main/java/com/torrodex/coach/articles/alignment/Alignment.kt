/*
 * Declares the contract for placing content inside a space: a two-axis align on Long values that
 * also takes a LayoutDirection, and two single-axis fun interfaces working on plain Int values.
 * The companion holds ready-made BiasAlignment presets with bias -1, 0 or 1 per axis.
 */
package com.torrodex.coach.articles.alignment

import androidx.compose.ui.unit.LayoutDirection

interface Alignment {

    fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long

    companion object {

        /**
         * The first constructor argument is the horizontal bias and the second the vertical, so -1
         * means start or top and 1 means end or bottom.
         */
        val TopStart: Alignment = BiasAlignment(-1f, -1f)
        val TopCenter: Alignment = BiasAlignment(0f, -1f)
        val TopEnd: Alignment = BiasAlignment(1f, -1f)
        val CenterStart: Alignment = BiasAlignment(-1f, 0f)
        val Top: VerticalAlignment = BiasAlignment.Vertical(-1f)
        val Start: HorizontalAlignment = BiasAlignment.Horizontal(-1f)
        val Bottom: VerticalAlignment = BiasAlignment.Vertical(1f)
        val End: HorizontalAlignment = BiasAlignment.Horizontal(1f)
        val Center: Alignment = BiasAlignment(0f, 0f)
        val CenterEnd: Alignment = BiasAlignment(1f, 0f)
        val BottomStart: Alignment = BiasAlignment(-1f, 1f)
        val BottomCenter: Alignment = BiasAlignment(0f, 1f)
        val BottomEnd: Alignment = BiasAlignment(1f, 1f)

        val CenterHorizontally: HorizontalAlignment = BiasAlignment.Horizontal(0f)
        val CenterVertically: VerticalAlignment = BiasAlignment.Vertical(0f)

    }

    /**
     * Takes no LayoutDirection, matching BiasAlignment, where the vertical bias is never mirrored.
     */
    fun interface VerticalAlignment {

        fun align(size: Int, space: Int): Int

    }

    fun interface HorizontalAlignment {

        fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int

    }

}
