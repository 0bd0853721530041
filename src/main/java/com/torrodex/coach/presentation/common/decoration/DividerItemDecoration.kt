/*
 * getItemOffsets reserves a gap next to each item and onDraw paints the divider into that gap, so
 * the two must agree on which items get one. Both skip views with no adapter position and, for
 * lines, the item at position state.itemCount - 1. The divider's intrinsic width and height set
 * both the gap and the painted thickness.
 */
package com.torrodex.coach.presentation.common.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] between the items of a list: a [DividerType.LINE] after each item but the last,
 * along [orientation]; a [DividerType.RECTANGLE] below and to the right of every item, for grids.
 * [horizontalMarginDp] keeps the line that far from both sides of the list.
 */
class DividerItemDecoration(
    private val divider: Drawable,
    private val type: DividerType = DividerType.LINE,
    private val orientation: Int = RecyclerView.VERTICAL,
    private val horizontalMarginDp: Int = 0
) : RecyclerView.ItemDecoration() {

    enum class DividerType { LINE, RECTANGLE }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        when {
            type == DividerType.RECTANGLE -> outRect.set(0, 0, divider.intrinsicWidth, divider.intrinsicHeight)
            position == state.itemCount - 1 -> outRect.setEmpty()
            orientation == RecyclerView.VERTICAL -> outRect.set(0, 0, 0, divider.intrinsicHeight)
            else -> outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Example: 16 dp on a 2.5 density screen gives 40 px, and that much is cut from each end
        // of a vertical line.
        val margin = (horizontalMarginDp * parent.resources.displayMetrics.density).toInt()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            // The item's margins are added so the divider starts past them, inside the gap
            // getItemOffsets reserved.
            val params = child.layoutParams as RecyclerView.LayoutParams
            val bottom = child.bottom + params.bottomMargin
            val right = child.right + params.rightMargin
            if (type == DividerType.RECTANGLE) {
                divider.setBounds(child.left, bottom, right, bottom + divider.intrinsicHeight)
                divider.draw(canvas)
                // The right strip runs down to the bottom strip's lower edge, so it also fills the
                // corner below and to the right of the item.
                divider.setBounds(right, child.top, right + divider.intrinsicWidth, bottom + divider.intrinsicHeight)
                divider.draw(canvas)
            } else if (position != state.itemCount - 1) {
                if (orientation == RecyclerView.VERTICAL) {
                    // A vertical line spans the list's width inside its padding, less the margin,
                    // rather than the child's own width.
                    divider.setBounds(parent.paddingLeft + margin, bottom, parent.width - parent.paddingRight - margin, bottom + divider.intrinsicHeight)
                } else {
                    divider.setBounds(right, child.top, right + divider.intrinsicWidth, child.bottom)
                }
                divider.draw(canvas)
            }
        }
    }
}
