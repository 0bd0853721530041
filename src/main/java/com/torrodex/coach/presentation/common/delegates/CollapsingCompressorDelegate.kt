package com.torrodex.coach.presentation.common.delegates

import android.os.Bundle

import com.torrodex.coach.presentation.common.base.DCKTX

/** Delegate for managing collapsing compressor view heights. Should be used as follows:
1) create CollapsingCompressorDelegate along with main view, passing providers that will return calculated heights
2) call onSaveInstanceState and onSavedInstanceStateRestore from the related view state callbacks
3) get heights of the main view by using the 'heights' property exposed by delegate */
class CollapsingCompressorDelegate(
    private val fullHeightProvider: () -> Int,
    private val shrunkHeightProvider: () -> Int
) {

    private var stickyFullSize: Int? = null

    private var stickyShrunkSize: Int? = null

    fun onSaveInstanceState(outState: Bundle) {
        // A Bundle int cannot hold null, so -1 marks a missing height.
        outState.fullSize = stickyFullSize ?: -1
        outState.shrunkSize = stickyShrunkSize ?: -1
    }

    fun onSavedInstanceStateRestore(state: Bundle) {
        // Values of zero or below, including the -1 written when nothing was kept, become null, so
        // the next read of heights asks the providers again.
        stickyFullSize = state.fullSize.takeIf { it > 0 }
        stickyShrunkSize = state.shrunkSize.takeIf { it > 0 }
    }

    /**
     * Once both heights are kept, later provider changes are ignored; for example, 800 and 200
     * stay until a restore replaces them.
     */
    val heights: Pair<Int, Int>?
        get() {
            // heights are asked from the providers only while no values are kept
            if (stickyFullSize == null || stickyShrunkSize == null) {
                stickyFullSize = fullHeightProvider()
                stickyShrunkSize = shrunkHeightProvider()
            }
            return stickyFullSize?.let { fullSize ->
                stickyShrunkSize?.let { shrunkSize -> fullSize to shrunkSize }
            }
        }

    companion object {
        private var Bundle.fullSize by DCKTX.bundledInt("CollapsingCompressor. Animation HeaderBottom Expanded KEY", -1)
        private var Bundle.shrunkSize by DCKTX.bundledInt("CollapsingCompressor. Animation HeaderBottom Collapsed KEY", -1)
    }
}
