/*
 * Gives every RecyclerView item a bottom offset equal to spacing, in pixels, and leaves its other
 * offsets as they arrive.
 */
package com.torrodex.coach.articles.glide

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View,
                                parent: RecyclerView, state: RecyclerView.State) = with(outRect) {
        bottom = spacing
    }

}
