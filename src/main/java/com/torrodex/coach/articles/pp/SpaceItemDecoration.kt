/*
 * Adds spacing around RecyclerView items through item offsets rather than drawing. Each item gets
 * trailing space below it or to its right, and the first item optionally gets leading space. When
 * endDecoration is false, the last item instead gets endSpaceDimension, or nothing if that is
 * null. The main space is resolved from a dimension resource once and cached.
 */
package com.torrodex.coach.articles.pp

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.geonaute.geonaute.R

class SpaceItemDecoration(
        private var spaceDimension: Int = R.dimen.ggl_margin,
        private var startDecoration: Boolean = false,
        private var endDecoration: Boolean = true,
        private var orientation: Int = LinearLayoutManager.VERTICAL,
        private var endSpaceDimension: Int? = null
) : RecyclerView.ItemDecoration() {

    private var cachedSpace = 0

    // Resolves the space in pixels once and reuses it afterwards
    private fun getSpace(context: Context): Int {
        // Zero marks "not yet resolved", so a dimension that resolves to 0 px is looked up again
        // on every call.
        if (cachedSpace == 0) {
            cachedSpace = context.resources.getDimensionPixelSize(spaceDimension)
        }
        return cachedSpace
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // Views with no adapter position, such as ones being removed, keep outRect unchanged.
        if (position == RecyclerView.NO_POSITION) return

        val space = getSpace(view.context)
        val isFirst = position == 0
        val isLast = (state.itemCount > 0 && position == state.itemCount - 1)

        val startSpace = if (startDecoration && isFirst) space else 0
        // For example, with endDecoration false and endSpaceDimension null, the last item gets 0
        // trailing space.
        val adjustedSpace = if (!endDecoration && isLast) {
            endSpaceDimension?.let { view.context.resources.getDimensionPixelSize(it) } ?: 0
        }
        else {
            space
        }

        // Any orientation value other than VERTICAL is treated as horizontal and uses the left and
        // right offsets.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = startSpace
            outRect.bottom = adjustedSpace
        }
        else {
            outRect.left = startSpace
            outRect.right = adjustedSpace
        }
    }
}
