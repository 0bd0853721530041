/*
 * Turns AppBarLayout offset changes into collapse callbacks. onCollapsed fires on every offset at
 * the fully collapsed position, and onNonCollapsed fires once when the bar leaves it.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView

import com.google.android.material.appbar.AppBarLayout

abstract class AppBarLayoutCollapseListener : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The range is cached on the first call; with a range of 400, an offset of -400 counts as
        // collapsed.
        if (scrollRange == -1) {
            scrollRange = appBarLayout.totalScrollRange
        }

        if (scrollRange + verticalOffset == 0) {
            onCollapsed()
            isShown = true
        } else if (isShown) {
            onNonCollapsed()
            isShown = false
        }
    }

    private var scrollRange = -1

    private var isShown: Boolean = false

    abstract fun onCollapsed()
    abstract fun onNonCollapsed()
}
