package com.torrodex.coach.presentation.main.report.followup.weight.gesture

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout

import com.torrodex.coach.presentation.main.report.followup.chart.weight.gesture.ScrollDirection

class InterceptPinchFrameLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    var scaleDownListener: (() -> Unit)? = null
        set(value) {
            field = value
            // The value is forwarded so the pinch callbacks always match whatever was last
            // assigned here.
            scaleGestureListener.onScaleDown = value
        }

    var scaleUpListener: (() -> Unit)? = null
        set(value) {
            field = value
            scaleGestureListener.onScaleUp = value
        }

    var scrollDirectionListener: ((ScrollDirection) -> Unit)? = null
        set(value) {
            field = value
            chartFlingDetector.setOnScrollListener(value)
        }

    private val scaleGestureListener = ScaleGestureListener()
    private val scaleGestureDetector = ScaleGestureDetector(context, scaleGestureListener)
    private val chartFlingDetector = ChartScrollDetector()

    private val scrollDetector: GestureDetector = GestureDetector(context, chartFlingDetector)

    private val scrollListener = View.OnTouchListener { _, ev ->
        scaleGestureDetector.onTouchEvent(ev)
        scrollDetector.onTouchEvent(ev)
    }

    init {
        // This handles events that no child consumed, so pinching and scrolling are still detected
        // over empty areas.
        setOnTouchListener(scrollListener)
    }

    /**
     * Intercept multitouch events and send them to the scaleGestureListener.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // This runs during interception so the pinch detector sees every pointer event, including
        // ones a child goes on to consume.
        scaleGestureDetector.onTouchEvent(ev)
        //Also send event to scroll detector
        scrollDetector.onTouchEvent(ev)
        // Returning false keeps events flowing to children; this layout only watches gestures and
        // never takes over the stream.
        return false
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // requests from children are ignored, so events keep being intercepted here
    }
}
