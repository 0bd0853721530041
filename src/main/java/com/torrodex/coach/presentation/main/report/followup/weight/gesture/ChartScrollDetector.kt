package com.torrodex.coach.presentation.main.report.followup.weight.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import com.torrodex.coach.presentation.main.report.followup.chart.weight.gesture.ScrollDirection

/**
 * Reports the horizontal direction of each scroll step over the weight chart.
 */
class ChartScrollDetector : GestureDetector.SimpleOnGestureListener() {

    private var scrollListener: ((ScrollDirection) -> Unit)? = null

    fun setOnScrollListener(listener: ((ScrollDirection) -> Unit)?) {
        scrollListener = listener
    }

    /**
     * True keeps the gesture's events coming, so that onScroll is called.
     */
    override fun onDown(e: MotionEvent): Boolean = true

    /**
     * distanceX is the last x minus the current one: a finger moving left scrolls to the RIGHT
     * (later points), one moving right to the LEFT.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        scrollListener?.invoke(if (distanceX > 0) ScrollDirection.RIGHT else ScrollDirection.LEFT)
        return false
    }
}
