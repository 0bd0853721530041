package com.torrodex.coach.articles.gestures

import android.view.GestureDetector
import android.view.MotionEvent
import com.torrodex.coach.articles.swipe.Direction

/**
 * A [GestureDetector.OnGestureListener] that reports the horizontal [Direction]
 * of each scroll gesture.
 */
class SwipeGestureListener : GestureDetector.OnGestureListener {

    private var swipeListener: ((Direction) -> Unit)? = null

    /**
     * Sets the listener notified on each scroll.
     *
     * @param swipeListener takes the [Direction] of the swipe as parameter
     */
    fun setOnSwipeListener(swipeListener: ((Direction) -> Unit)?) {
        this.swipeListener = swipeListener
    }

    /**
     * Returning true keeps the touch sequence coming to the detector, so onScroll can fire.
     */
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onShowPress(e: MotionEvent) {}

    override fun onSingleTapUp(e: MotionEvent) = false

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // distanceX is last X minus current X, so a finger moving left gives a positive value and
        // RIGHT. A zero value gives LEFT. This fires on every scroll event, not once per gesture.
        val direction = if (distanceX > 0) Direction.RIGHT else Direction.LEFT
        swipeListener?.invoke(direction)
        return false
    }

    override fun onLongPress(e: MotionEvent) {}

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ) = true
}
