/*
 * Draws dividers on top of RecyclerView children after they are laid out, either one line per item
 * or an outline box around each grid cell. onDrawOver walks the attached children, drops adapter
 * positions outside the range left after skipping the start and end counts, then picks a draw
 * helper by type and orientation. Every helper reuses the one Drawable by resetting its bounds
 * before each draw, and uses intrinsicHeight as the stroke thickness. The layout manager must be a
 * LinearLayoutManager or a subclass such as GridLayoutManager, since the cast has no fallback.
 */
package com.torrodex.coach.articles.pp

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ListDividerDecoration(
        private val divider: Drawable,
        private val type: DividerType = DividerType.LINE,
        private val skipStartItemsCount: Int = 0,
        private val skipEndItemsCount: Int = 0
) : RecyclerView.ItemDecoration() {

    companion object {}

    /**
     * LINE draws one edge per item. RECTANGLE outlines each item, but draws the leading left and
     * top edges only for the first column or row, so borders that neighbouring cells share are
     * drawn once.
     */
    enum class DividerType {
        LINE,
        RECTANGLE
    }

    /**
     * Returns (isFirstColumn, isFirstRow). In a vertical grid with spanCount 3, position 4 gives 4
     * % 3 = 1 and 4 < 3 false, so neither edge is drawn; position 3 is first column only.
     * Horizontal grids swap the two tests. With one span, a vertical list is a single column, so
     * first row holds only at 0, while a horizontal list is a single row with first column only at
     * 0.
     */
    private fun computeEdges(position: Int, spanCount: Int, isVerticalOrientation: Boolean): Pair<Boolean, Boolean> {
        return if (spanCount > 1) {
            if (isVerticalOrientation) {
                ((position % spanCount == 0) to (position < spanCount))
            }
            else {
                (position < spanCount to (position % spanCount).equals(0))
            }
        }
        else if (isVerticalOrientation) {
            (true to (position == 0))
        }
        else {
            ((position == 0) to true)
        }
    }

    /**
     * Draws a strip at the child's outer right edge, margin included. For example, right 300,
     * margin 0 and intrinsicHeight 2 give horizontal bounds 298 to 300 over the full height.
     */
    private fun drawVerticalLine(canvas: Canvas, child: View) {
        val params = child.layoutParams as RecyclerView.LayoutParams
        val top = (child.top) - params.topMargin
        val bottom = (child.bottom) + params.bottomMargin
        val left = (child.right) + params.rightMargin
        val right = left - divider.intrinsicHeight
        divider.setBounds(right, top, left, bottom)
        divider.draw(canvas)
    }

    /**
     * The box includes the child's margins, and each edge is drawn inside it with thickness
     * intrinsicHeight.
     */
    private fun drawRectangle(canvas: Canvas, child: View, isFirstColumn: Boolean, isFirstRow: Boolean) {
        val params = child.layoutParams as RecyclerView.LayoutParams
        val left = child.left - params.leftMargin
        val right = child.right + params.rightMargin
        val top = child.top - params.topMargin
        val bottom = child.bottom + params.bottomMargin

        if (isFirstColumn) {
            divider.setBounds(left, top, left + divider.intrinsicHeight, bottom)
            divider.draw(canvas)
        }

        // The right and bottom edges are drawn for every cell; the next cell's missing left or top
        // edge reuses them.
        divider.setBounds(right - divider.intrinsicHeight, top, right, bottom)
        divider.draw(canvas)

        if (isFirstRow) {
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }

        divider.setBounds(left, bottom - divider.intrinsicHeight, right, bottom)
        divider.draw(canvas)

    }

    /**
     * Draws a strip along the child's outer bottom edge, spanning its width plus side margins,
     * with thickness intrinsicHeight above the bottom.
     */
    private fun drawHorizontalLine(canvas: Canvas, child: View) {
        val params = child.layoutParams as RecyclerView.LayoutParams
        val left = (child.left) - params.leftMargin
        val right = (child.right) + params.rightMargin
        val bottom = (child.bottom) + params.bottomMargin
        val top = bottom - divider.intrinsicHeight
        divider.setBounds(left, top, right, bottom)
        divider.draw(canvas)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val first = skipStartItemsCount
        // With itemCount 10 and skipEndItemsCount 1, last is 8, so item 9 gets no divider; an
        // empty adapter makes last negative and nothing is drawn.
        val last = state.itemCount - skipEndItemsCount - 1

        val layoutManager = parent.layoutManager as LinearLayoutManager

        // A plain LinearLayoutManager counts as one span.
        val spanCount = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // isLinear is true for vertical orientation: vertical lists get a line under each item,
        // and horizontal lists get one at each item's right.
        val isLinear = layoutManager.orientation == LinearLayoutManager.VERTICAL

        (0 until parent.childCount).forEach { index ->
            val child = parent.getChildAt(index)
            // Children without an adapter position return NO_POSITION (-1), which falls below
            // first whenever skipStartItemsCount is not negative, so they are skipped.
            val position = parent.getChildAdapterPosition(child)
            if (position < first || position > last) {
                return@forEach
            }

            when (type) {
                DividerType.LINE -> {
                    if (isLinear) {
                        drawHorizontalLine(canvas, child)
                    }
                    else {
                        drawVerticalLine(canvas, child)
                    }
                }
                DividerType.RECTANGLE -> {
                    // isLinear is passed as the orientation flag, so grids laid out vertically
                    // test columns by modulo.
                    computeEdges(position, spanCount, isLinear).also { (isFirstColumn, isFirstRow) ->
                        drawRectangle(canvas, child, isFirstColumn, isFirstRow)
                    }
                }
            }
        }
    }
}
