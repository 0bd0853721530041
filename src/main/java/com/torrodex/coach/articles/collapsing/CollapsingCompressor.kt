package com.torrodex.coach.articles.collapsing

import android.os.Bundle
import com.torrodex.coach.articles.extensions.BundleProperties

/**
 * Keeps the full and shrunk heights of the button, including across state save/restore.
 */
class CollapsingCompressor(

    /**
     * Function which produces (in pixels) the full-height of the button.
     */
    private val fullHeightProvider: () -> Int?,

    /**
     * Function which produces the shrunk-height of the button.
     */
    private val shrunkHeightProvider: () -> Int?

) {

    private var fullHeight: Int? = null

    private var shrunkHeight: Int? = null

    /**
     * Gets the full and shrunk heights, asking both providers again while either one is unknown.
     *
     * Could result in null if either height is not available yet.
     */
    fun getHeights(): Pair<Int, Int>? {
        // Both providers are asked again when either height is missing. A known height can then be
        // replaced by a new, possibly null, result.
        if (fullHeight == null || shrunkHeight == null) {
            fullHeight = fullHeightProvider()
            shrunkHeight = shrunkHeightProvider()
        }

        // A null result is not cached as final, so the next call retries the providers.
        val currentFull = fullHeight ?: return null
        val currentShrunk = shrunkHeight ?: return null

        return currentFull to currentShrunk
    }

    /**
     * Save the UI state performed by this delegate,
     * basic performance includes:
     *  - Saving fullHeight button,
     *  - Saving shrunk-height of the button,
     *
     */
    fun saveState(outState: Bundle) {
        // remembered so that they need not be queried again
        outState.fullSize = fullHeight ?: -1
        // -1 marks an unknown height. restoreState treats non-positive values as unknown, so a
        // saved 0 is queried again.
        outState.shrunkSize = shrunkHeight ?: -1
    }

    /**
     * Restores the heights saved by [saveState]; non-positive values are treated as unknown.
     */
    fun restoreState(state: Bundle) {
        state.fullSize.let { value ->
            fullHeight = if (value > 0) value else null
        }
        state.shrunkSize.let { value ->
            shrunkHeight = if (value > 0) value else null
        }
    }


    companion object {

        /**
         * Bundle property keeping the 'Expanded' state of animation: full size of the button.
         */
        private var Bundle.fullSize by BundleProperties.intProperty(
            name = "CollapsingCompressor. Animation HeaderBottom Expanded KEY", default = -1
        )

        /**
         * Bundle property keeping the 'Collapsed' state of animation: shrunk size of the button.
         */
        private var Bundle.shrunkSize by BundleProperties.intProperty(
            name = "CollapsingCompressor. Animation HeaderBottom Collapsed KEY", default = -1
        )

    }
}
