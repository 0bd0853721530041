/*
 * Measures a button and its sticky companion view once the root view has been laid out, then
 * builds three size and overlap animators and hands them to the caller as one set. The first sizes
 * seen are kept in fields and can be written to and read back from a Bundle, so a recreated screen
 * reuses those sizes instead of measuring the views again. For restored sizes to take effect,
 * onSavedInstanceStateRestore must run before setupCollapseAnimations.
 */
package com.torrodex.coach.presentation.common.delegates

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.base.animatorOverlap
import com.torrodex.coach.presentation.common.base.animatorSizeOf
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.onMeasured

class CollapsingButtonAnimatorDelegate(
    private val buttonProvider: () -> View?,
    private val stickyProvider: () -> View?
) {
    companion object {
        private val log by lazyLogger("CollapsingButtonAnimatorDelegate")

        /**
         * The default of -1 marks a size that was never captured.
         */
        private var Bundle.buttonHeight by DCKTX.bundledInt("Animator button state height", -1)
        private var Bundle.buttonWidth by DCKTX.bundledInt("Animator button state width", -1)
        private var Bundle.stickyHeight by DCKTX.bundledInt("Animator sticky state height", -1)
        private var Bundle.stickyWidth by DCKTX.bundledInt("Animator sticky state width", -1)
    }

    /** Instance state support for animated view sizes. */
    var initialButtonHeight: Int? = null
    private var initialButtonWidth: Int? = null
    private var initialStickyHeight: Int? = null
    private var initialStickyWidth: Int? = null

    /**
     * Both flags are read only inside setupCollapseAnimations, so changing them later does not
     * affect animators already built.
     */
    var animateWidth = true
    var animateHeight = true

    class CollapsingAnimatorSet(val buttonAnimator: (View, Float) -> Unit,
                                val progressAnimator: (View, Float) -> Unit,
                                val overlapAnimator: (View, Float) -> Unit)

    fun onSaveInstanceState(outState: Bundle) {
        outState.buttonHeight = initialButtonHeight ?: -1
        outState.buttonWidth = initialButtonWidth ?: -1
        outState.stickyHeight = initialStickyHeight ?: -1
        outState.stickyWidth = initialStickyWidth ?: -1
    }

    fun onSavedInstanceStateRestore(state: Bundle) {
        // Only positive sizes come back; -1 or 0 become null, so the next setup measures that view
        // again.
        initialButtonHeight = state.buttonHeight.takeIf { it > 0 }
        initialButtonWidth = state.buttonWidth.takeIf { it > 0 }
        initialStickyHeight = state.stickyHeight.takeIf { it > 0 }
        initialStickyWidth = state.stickyWidth.takeIf { it > 0 }
    }

    /**
     * If either provider returns null after measuring, nothing is built and onResult is never
     * called.
     */
    fun setupCollapseAnimations(root: View, onResult: (CollapsingAnimatorSet) -> Unit) {
        root.onMeasured {
            val button = buttonProvider()
            val sticky = stickyProvider()
            if (button != null && sticky != null) {
                val buttonFullHeight = root.resources.getDimensionPixelSize(R.dimen.dc_shrunk_button_height)
                val buttonFullWidth = root.resources.getDimensionPixelSize(R.dimen.dc_medium_button_width)
                val buttonFullMargin = ((button.layoutParams) as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

                // A restored or earlier value wins over the current measurement, e.g. a restored
                // height of 120 is kept even if the button now measures 48.
                initialButtonHeight = initialButtonHeight ?: button.measuredHeight
                initialButtonWidth = initialButtonWidth ?: button.measuredWidth
                initialStickyHeight = initialStickyHeight ?: sticky.measuredHeight
                initialStickyWidth = initialStickyWidth ?: sticky.measuredWidth

                log.debug("buttonFullMargin = {}, buttonFullHeight = {}, button.measuredHeight = {})", buttonFullMargin, initialButtonHeight, button.measuredHeight)
                log.debug("stickyFrame.applySize({}, {})", initialStickyHeight, initialStickyWidth)
                // The non-null assertions hold because each field was assigned just above.
                sticky.applySize(initialStickyHeight!!, initialStickyWidth!!)
                val buttonAnimator = animatorSizeOf(initialButtonHeight!!, buttonFullHeight, initialButtonWidth!!, buttonFullWidth, animateHeight, animateWidth)
                // Height range 0 to 0 with height animation off, so this animator changes only the
                // width.
                val progressAnimator = animatorSizeOf(0, 0, initialButtonWidth!!, buttonFullWidth, false, animateWidth)
                // Overlap distance is the top margin plus half the initial height, e.g. 16 + 96 /
                // 2 = 64.
                val overlapAnimator = animatorOverlap(buttonFullMargin + (initialButtonHeight!! / 2))
                onResult(CollapsingAnimatorSet(buttonAnimator, progressAnimator, overlapAnimator))
            }
        }
    }
}
