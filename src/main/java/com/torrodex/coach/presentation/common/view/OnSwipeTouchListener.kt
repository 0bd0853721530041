/*
 * Turns touch events into four-direction swipe callbacks. onTouch feeds each event to a
 * GestureDetector whose inner listener classifies flings and calls the matching open hook, which
 * subclasses override. The dominant axis decides the direction, and a fling counts only if both
 * its distance and its velocity on that axis exceed 100.
 */
package com.torrodex.coach.presentation.common.view

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

    private var gestureDetector: GestureDetector = GestureDetector(context, GestureListener())

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    protected open fun onSwipeLeft() {}

    protected open fun onSwipeRight() {}

    protected open fun onSwipeTop() {}

    protected open fun onSwipeBottom() {}

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Returning true claims the down event, so the detector keeps receiving the gesture and
         * can report a fling.
         */
        override fun onDown(event: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val distanceY = e2.y - e1.y
            val distanceX = e2.x - e1.x

            // E.g. dx=150, dy=-40 picks the horizontal branch; velocityX must still exceed 100 for
            // onSwipeRight to fire.
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                if (Math.abs(distanceX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (distanceX > 0)
                        onSwipeRight()
                    else
                        onSwipeLeft()
                    return true
                }
            } else if (Math.abs(distanceY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {

                if (distanceY > 0)
                    onSwipeBottom()
                else
                    onSwipeTop()
                return true
            }
            return false
        }
    }

    companion object {

        private const val SWIPE_THRESHOLD = 100

        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }

}
