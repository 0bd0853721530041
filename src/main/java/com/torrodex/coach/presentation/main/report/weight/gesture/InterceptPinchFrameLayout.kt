/*
 * A frame layout that watches the touches passing through it for pinch and swipe gestures without
 * taking events from its children. onInterceptTouchEvent feeds each event to both detectors but
 * returns false, so children still receive it, while touches no child consumes reach handleTouch
 * through the layout's own touch listener. Callbacks assigned to the public properties are
 * forwarded to the pinch and swipe listeners, which report zoom in, zoom out and swipe direction.
 */
package com.torrodex.coach.presentation.main.report.weight.gesture

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import com.torrodex.coach.articles.gestures.PinchGestureListener
import com.torrodex.coach.articles.gestures.SwipeGestureListener
import com.torrodex.coach.articles.direction.Direction

class InterceptPinchFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val scaleHub = PinchGestureListener()
    private val scaleDetector: ScaleGestureDetector =
        ScaleGestureDetector(context, scaleHub)
    private val scrollGestureListener = SwipeGestureListener()
    private val gestureDetector: GestureDetector =
        GestureDetector(context, scrollGestureListener)
    private val touchListener = OnTouchListener(::handleTouch)

    var scaleUpListener: (() -> Unit)? = null
        set(value) {
            field = value
            // The setter forwards the callback to scaleHub, so assigning null clears it there too.
            scaleHub.onZoomIn = value
        }
    var scaleDownListener: (() -> Unit)? = null
        set(value) {
            field = value
            scaleHub.onZoomOut = value
        }

    var scrollDirectionListener: ((Direction) -> Unit)? = null
        set(value) {
            field = value
            scrollGestureListener.onSwipe = value
        }

    init {
        setOnTouchListener(touchListener)
    }

    /**
     * Handles touches no child consumed, and both detectors see them here.
     */
    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // The pinch detector's result is ignored; only the gesture detector's answer decides
        // whether the touch counts as consumed.
        return gestureDetector.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Process touch event with scale (pinch) handler
        scaleDetector.onTouchEvent(ev)
        // Process touch event with scroll handler
        gestureDetector.onTouchEvent(ev)
        return false
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // Ignore children's requests so pinch and scroll gestures keep being observed
    }
}
