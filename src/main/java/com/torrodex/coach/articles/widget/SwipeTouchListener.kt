package com.torrodex.coach.articles.widget

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.absoluteValue

/**
 * Turns touch events into swipe callbacks. onTouch feeds each event to a GestureDetector, whose
 * inner listener sorts each fling into one of four directions. Subclasses override the callbacks,
 * which do nothing by default.
 */
open class SwipeTouchListener(context: Context) : View.OnTouchListener {

    companion object {
        private const val MIN_DISTANCE = 100
        private const val MIN_VELOCITY = 100
    }

    private val gestureDetector = GestureDetector(context, SwipeListener())

    override fun onTouch(view: View, event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)

    protected open fun onSwipeUp() = Unit

    protected open fun onSwipeDown() = Unit

    protected open fun onSwipeLeft() = Unit

    protected open fun onSwipeRight() = Unit

    private inner class SwipeListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Returning true here lets the GestureDetector keep tracking the gesture, so it can report
         * the fling later.
         */
        override fun onDown(event: MotionEvent): Boolean = true

        override fun onFling(startEvent: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return startEvent?.let { start ->
                val yDelta = e2.y - start.y
                val xDelta = e2.x - start.x
                when {
                    // The axis with the larger displacement decides the direction. For example,
                    // with dx = 150 and dy = -80 the fling counts as horizontal, and a horizontal
                    // move that is too short returns false instead of falling through to the
                    // vertical test.
                    xDelta.absoluteValue > yDelta.absoluteValue -> {
                        when {
                            xDelta.absoluteValue > MIN_DISTANCE && velocityX.absoluteValue > MIN_VELOCITY -> {
                                if (xDelta > 0) onSwipeRight() else onSwipeLeft()
                                true
                            }
                            else -> false
                        }
                    }
                    // Screen y grows downward, so a positive yDelta means a swipe down.
                    yDelta.absoluteValue > MIN_DISTANCE && velocityY.absoluteValue > MIN_VELOCITY -> {
                        if (yDelta > 0) onSwipeDown() else onSwipeUp()
                        true
                    }
                    else -> false
                }
            } ?: false
        }
    }
}
