/*
 * Calls topListener when a NestedScrollView reaches scrollY 0, and bottomListener when scrollY
 * equals the first child's height minus the view's own height.
 */
package com.torrodex.coach.articles.widget

import androidx.core.widget.NestedScrollView

class ScrollListener(
    private val topListener: (() -> Unit)? = null,
    private val bottomListener: (() -> Unit)? = null
) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY == 0) topListener?.invoke()
        if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) bottomListener?.invoke()
    }
}
