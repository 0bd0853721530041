/*
 * Lays out a grid that fits every item into the visible area instead of scrolling. Each
 * layout-params factory passes its result through sizeItem, which divides the padded content size
 * along the orientation axis by the number of lines, and both scroll checks return false.
 */
package com.torrodex.coach.presentation.dashboard.metrics

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.support.lazyLogger
import kotlin.math.ceil

class SpanningGridLayoutManager(
    context: Context, spanCount: Int = 1, orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    companion object {
        private val LOGGER by lazyLogger("SpanningGridLayoutManager")
    }

    /**
     * Rounds up, so 7 items over 3 spans give ceil(7 / 3.0) = 3 lines.
     */
    private val lineCount get() = ceil(itemCount.toDouble() / spanCount).toInt()

    private val contentWidth get() = width - paddingRight - paddingLeft

    private val contentHeight get() = height - paddingBottom - paddingTop

    private fun sizeItem(layoutParams: RecyclerView.LayoutParams) = layoutParams.apply {
        when (orientation) {
            // Integer division: 1000 px of content over 3 lines gives 333 px per line, leaving 1
            // px unused.
            HORIZONTAL -> width = contentWidth / lineCount
            VERTICAL -> height = contentHeight / lineCount
        }
    }

    override fun generateDefaultLayoutParams() = sizeItem(super.generateDefaultLayoutParams())

    override fun generateLayoutParams(c: Context, attrs: AttributeSet) = sizeItem(super.generateLayoutParams(c, attrs))

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams) = sizeItem(super.generateLayoutParams(lp))

    override fun canScrollHorizontally(): Boolean = false

    override fun canScrollVertically() = false
}
