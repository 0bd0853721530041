/*
 * Lays out items with Flexbox and, when the subclass asks for it, overwrites each item's main-axis
 * size so every item gets an equal share of the padded space. Each of the three layout-params
 * factories runs the parent's factory first. If requiresEqualSizing is true, it then passes the
 * result through applyEqualSizing, which sets the width for row directions or the height for
 * column directions. Subclasses supply spanCount and requiresEqualSizing, and scrolling is turned
 * off in both directions.
 */
package com.torrodex.coach.presentation.overlay.widget.values

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.support.lazyLogger
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import kotlin.math.ceil

/**
 * A FlexboxLayoutManager that can give all items the same size,
 * computed from the number of lines needed to lay them out.
 */
abstract class DCFlexboxLayoutManager(
    context: Context,
    @FlexDirection flexDirection: Int,
    @FlexWrap wrap: Int
) : FlexboxLayoutManager(context, flexDirection, wrap) {

    /**
     * Lines needed at spanCount items per line, rounded up: 8 items with spanCount 4 give 2, and 9
     * items give 3.
     */
    private val lineCount: Int
        get() = ceil(itemCount.toDouble() / spanCount).toInt()

    @Suppress("ConvertGetterToExpressionBody")
    private val usableWidth: Int
        get() = width - paddingRight - paddingLeft

    @Suppress("ConvertGetterToExpressionBody")
    private val usableHeight: Int
        get() = height - paddingBottom - paddingTop

    /** Returns true if connected items should all be the same size.*/
    protected abstract val requiresEqualSizing: Boolean

    /** Maximum number of items on one line.*/
    protected abstract val spanCount: Int

    /** Given an input [RecyclerView.LayoutParams], applies fixed widths.*/
    private fun applyEqualSizing(layoutParams: RecyclerView.LayoutParams): FlexboxLayoutManager.LayoutParams {
        // Only the main-axis size is touched; the cross-axis size keeps whatever the parent
        // factory set.
        when (flexDirection) {
            FlexDirection.ROW, FlexDirection.ROW_REVERSE -> {
                // Integer division by lineCount: a padded width of 1000 with 8 items at spanCount
                // 4 gives 1000 / 2 = 500 px, and any remainder is dropped.
                layoutParams.width = usableWidth / lineCount
            }
            FlexDirection.COLUMN, FlexDirection.COLUMN_REVERSE -> {
                layoutParams.height = usableHeight / lineCount
            }
        }

        // Wraps the adjusted params in Flexbox params, which copy over the width and height just
        // set.
        return FlexboxLayoutManager.LayoutParams(layoutParams)
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        logger.debug("generateDefaultLayoutParams, requiresEqualSizing = {}", requiresEqualSizing)
        // The flag is read on every call, so a subclass may give a different answer from one
        // layout to the next.
        return if (requiresEqualSizing) {
            applyEqualSizing(super.generateDefaultLayoutParams())
        } else {
            super.generateDefaultLayoutParams()
        }
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        logger.debug("generateLayoutParams with c, attrs, requiresEqualSizing = {}", requiresEqualSizing)
        return if (requiresEqualSizing) {
            applyEqualSizing(super.generateLayoutParams(c, attrs))
        } else {
            super.generateLayoutParams(c, attrs)
        }
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        logger.debug("generateLayoutParams with lp, requiresEqualSizing = {}", requiresEqualSizing)
        return if (requiresEqualSizing) {
            applyEqualSizing(super.generateLayoutParams(lp))
        } else {
            super.generateLayoutParams(lp)
        }
    }

    /**
     * We return false to disable scrolling on this view.
     */
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }

    companion object {
        private val logger by lazyLogger("DCFlexboxLayoutManager")
    }
}
