/*
 * Adds fixed spacing between RecyclerView items along one axis, either vertical or horizontal. For
 * each item, getItemOffsets works out its adapter position and sets a start offset only on the
 * first item when startDecoration is on. It sets an end offset on every item except the last, and
 * on the last too when endDecoration is on. The pixel size is resolved from a dimension resource
 * once and kept in cachedSpace.
 */
package com.torrodex.coach.presentation.common.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torrodex.coach.presentation.R

/**
 * The decoration draws space around all items in a list.
 */
class SpaceDecoration(
    var spaceDimension: Int = R.dimen.ggl_margin,
    var startDecoration: Boolean = false,
    var endDecoration: Boolean = true,
    var orientation: Int = RecyclerView.VERTICAL
) : RecyclerView.ItemDecoration() {

    /**
     * Zero means the size is not resolved yet, so a resource that resolves to 0 is looked up again
     * on every call.
     */
    private var cachedSpace: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Items being removed or not yet bound have no adapter position and get no offsets.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return
        }
        val space = getSpace(view.context)
        val firstItem = itemPosition == 0
        // The itemCount guard keeps an empty adapter from matching position -1.
        val lastItem = state.itemCount > 0 && itemPosition == state.itemCount - 1

        val startSpace = if (startDecoration && firstItem) space else 0
        // Example with endDecoration false and 3 items: positions 0 and 1 get space at their end,
        // and position 2 gets 0.
        val endSpace = if (endDecoration || !lastItem) space else 0

        if (orientation == RecyclerView.VERTICAL) {
            outRect.top = startSpace
            outRect.bottom = endSpace
        } else { // Orientation horizontal
            outRect.left = startSpace
            outRect.right = endSpace
        }
    }

    private fun getSpace(context: Context): Int {
        if (cachedSpace == 0) {
            cachedSpace = context.resources.getDimensionPixelSize(spaceDimension)
        }
        return cachedSpace
    }

}
