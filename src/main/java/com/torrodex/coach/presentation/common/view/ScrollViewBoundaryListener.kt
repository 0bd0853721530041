/*
 * Calls topListener at scroll offset zero and bottomListener when the first child's bottom lines
 * up with the view's bottom.
 */
package com.torrodex.coach.presentation.common.view

import androidx.core.widget.NestedScrollView

class ScrollViewBoundaryListener(
        private val topListener: (() -> Unit)? = null,
        private val bottomListener: (() -> Unit)? = null
) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY == 0) topListener?.invoke()

        v.run {
            // The bottom offset is child height minus viewport height, e.g. 1500 - 600 = 900.
            if (scrollY == getChildAt(0).measuredHeight - measuredHeight) bottomListener?.invoke()
        }
    }
}
