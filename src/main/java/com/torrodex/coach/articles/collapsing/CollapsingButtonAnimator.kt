package com.torrodex.coach.articles.collapsing

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.onMeasured
import com.torrodex.coach.articles.extensions.setLayoutSize
import com.torrodex.coach.articles.extensions.setMargins
import com.torrodex.coach.articles.support.lazyLogger
import org.slf4j.Logger

/**
 * Delegate which controls part of the collapsing UI:
 *  - Initial size measurements,
 *  - Sticky-button layout,
 *  - State save/restore
 *
 */
class CollapsingButtonAnimator(

    /**
     * The provider of the 'full' button.
     */
    private val buttonProvider: () -> View?,

    /**
     * The provider of the 'sticky' button.
     */
    private val stickyProvider: () -> View?

) {

    /**
     * The overlap result: animator of the overlap of sticky button over full button, ready to use in 'on-offset-changed' event handler.
     */
    class OverlapResult(

        /**
         * Function: ([View]?, [Float]) -> Unit
         *
         * Shifts the top margin of the given view according to the offset fraction.
         */
        val overlapAnimator: (View?, Float) -> Unit
    )

    /**
     * Saves the measured sizes into [outState].
     */
    fun saveState(outState: Bundle) {

        // remembered so that they need not be measured again
        outState.buttonHeight = fullHeight ?: -1
        /**
         * collapsedHeight is written under the buttonWidth key, and restoreState reads that key
         * back into collapsedHeight, so both sides must change together.
         */
        outState.buttonWidth = collapsedHeight ?: -1

        // Sticky ones
        outState.stickyHeight = measuredStickyHeight ?: -1
        /**
         * -1 marks an unknown size. restoreState treats any non-positive value as unknown, so a
         * saved 0 is measured again.
         */
        outState.stickyWidth = measuredStickyWidth ?: -1
    }

    /**
     * Restores the sizes saved by [saveState]; non-positive values are treated as unknown.
     */
    fun restoreState(state: Bundle) {
        // The value is null when the key is absent, because the property default is -1.
        state.buttonHeight.let { value ->
            fullHeight = if (value > 0) value else null
        }
        state.buttonWidth.let { value ->
            collapsedHeight = if (value > 0) value else null
        }

        state.stickyHeight.let { value ->
            measuredStickyHeight = if (value > 0) value else null
        }
        state.stickyWidth.let { value ->
            measuredStickyWidth = if (value > 0) value else null
        }
    }

    /**
     * Once [root] is measured, takes the button and sticky sizes (stored ones first, measured otherwise),
     * applies the size to the sticky button and passes the overlap animator to [onResult].
     */
    internal fun layoutOverlap(root: View, onResult: (OverlapResult) -> Unit) {

        root.onMeasured() { _ ->
            val button = buttonProvider()
            val stickyButton = stickyProvider()

            // If either view is missing, nothing is resized and onResult is not called.
            if ( button == null || stickyButton == null )
                return@onMeasured


            // The top margin is 0 when the layout params are not MarginLayoutParams.
            val buttonTopMargin = (button.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            // A stored or restored size takes precedence over the current measurement. The first
            // measurement is cached for later layouts.
            val buttonFullHeight = fullHeight.let { value ->
                value ?: button.measuredHeight.also {
                    fullHeight = it
                }
            }
            val stickyFrameHeight = measuredStickyHeight.let { value ->
                value ?: stickyButton.measuredHeight.also {
                    measuredStickyHeight = it
                }
            }
            val stickyFrameWidth = measuredStickyWidth.let { value ->
                value ?: stickyButton.measuredWidth.also {
                    measuredStickyWidth = it
                }
            }


            logger.debug("buttonFullMargin = {}, buttonFullHeight = {}, button.measuredHeight = {})", buttonTopMargin, buttonFullHeight, button.measuredHeight)

            logger.debug("stickyFrame.applySize({}, {})", stickyFrameHeight, stickyFrameWidth)

            stickyButton.setLayoutSize(stickyFrameHeight, stickyFrameWidth)
            // overlap uses integer division. For example, margin 16 and height 49 give 16 + 24 =
            // 40.
            onResult(
                OverlapResult(
                    buildOverlapAnimator(
                        overlap = buttonTopMargin + buttonFullHeight / 2
                    )
                )
            )
        }
    }

    /**
     * Builds the animator which sets the view's top margin from the offset and [overlap].
     */
    private fun buildOverlapAnimator(

        /**
         * Amount of overlap in pixels.
         * */
        overlap: Int
    ): (View?, Float) -> Unit =
        { view, offset ->
            view?.run {
                // offset=[1, 0], thus: margin = overlap * (offset - 1) = [0, -overlap]
                val translation = overlap * (offset - 1)
                // With overlap 40, offset 1 gives 0 and offset 0.5 gives -20. toInt() truncates
                // toward zero, so -20.5 becomes -20.
                setMargins(
                    top = translation.toInt()
                )
            }
        }

    /**
     * Measured full height of the button.
     */
    internal var fullHeight: Int? = null

    /**
     * Value saved and restored as the button width.
     */
    private var collapsedHeight: Int? = null

    /**
     * Measured height of the sticky button.
     */
    private var measuredStickyHeight: Int? = null

    /**
     * Measured width of the sticky button.
     */
    private var measuredStickyWidth: Int? = null

    internal companion object {

        private val logger: Logger by lazyLogger("CollapsingButtonAnimatorDelegate")

        /**
         * The -1 defaults match the sentinel written by saveState.
         */
        private var Bundle.buttonHeight by BundleProperties.intProperty(name = "Animator button state height", default = -1)
        private var Bundle.buttonWidth by BundleProperties.intProperty(name = "Animator button state width", default = -1)

        private var Bundle.stickyHeight by BundleProperties.intProperty(name = "Animator sticky state height", default = -1)
        private var Bundle.stickyWidth by BundleProperties.intProperty(name = "Animator sticky state width", default = -1)

    }

}
