/*
 * Scroller whose scrolls always run for the duration given at construction. Both startScroll
 * overloads pass this.duration to the superclass and ignore any duration the caller supplies.
 */
package com.torrodex.coach.articles.blurview

import android.content.Context
import android.widget.Scroller

class DurationScroller(context: Context, private val duration: Int) : Scroller(context) {
    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, this.duration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, this.duration)
    }
}
