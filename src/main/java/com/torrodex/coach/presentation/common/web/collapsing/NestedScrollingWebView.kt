/*
 * Makes a WebView take part in nested scrolling as a child, turning each touch stream into
 * pre-scroll and scroll dispatches through a NestedScrollingChildHelper. onTouchEvent works on a
 * copy of each event, shifted by how far the view has moved in the window during the gesture, so
 * the WebView's own scrolling sees steady coordinates while the parent moves it. Every
 * NestedScrollingChild method delegates to the helper, and the init block turns nested scrolling
 * on.
 */
package com.torrodex.coach.presentation.common.web.collapsing

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

/**
 * A web view inside the collapsing template: its vertical drags are first offered to the
 * collapsing parent (the toolbar collapses or expands), and the page scrolls by what is left.
 */
class NestedScrollingWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr), NestedScrollingChild {

    // The platform's constructor may set nested scrolling before this class's fields exist.
    private var helper: NestedScrollingChildHelper? = null
    /**
     * Created on first access and then reused.
     */
    private val childHelper: NestedScrollingChildHelper
        get() = helper ?: NestedScrollingChildHelper(this).also { helper = it }
    /**
     * Filled by each dispatch with the view's move in the window; index 1 is the vertical move.
     */
    private val scrollOffset = IntArray(2)
    /**
     * Filled by dispatchNestedPreScroll with what the parent took; index 1 is vertical.
     */
    private val scrollConsumed = IntArray(2)
    /**
     * The y of the previous event, corrected for the view's own moves in the window.
     */
    private var lastY = 0
    /**
     * Sum of the view's vertical moves since ACTION_DOWN, added to every copied event.
     */
    private var nestedOffsetY = 0

    init {
        isNestedScrollingEnabled = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A copy, so the shift applied below does not change the event the caller passed in.
        val motion = MotionEvent.obtain(event)
        // Each new gesture starts from an unmoved view.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) nestedOffsetY = 0
        motion.offsetLocation(0f, nestedOffsetY.toFloat())
        // Read from the original event, which is not shifted.
        val y = event.y.toInt()
        val handled = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = y
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                super.onTouchEvent(motion)
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up: lastY 300 and y 280 give 20.
                var deltaY = lastY - y
                // The parent takes its share of the drag first; the page gets the rest.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // If the parent takes 15 of those 20 px, the page is left 5.
                    deltaY -= scrollConsumed[1]
                    motion.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }
                // If the collapse moved the view up by 15 px (offset -15), lastY becomes 280 + 15
                // = 295, so the next delta is measured in the moved view's coordinates.
                lastY = y - scrollOffset[1]
                val oldScrollY = scrollY
                val result = super.onTouchEvent(motion)
                // How far the page itself scrolled on this move.
                val consumedY = scrollY - oldScrollY
                // What the page could not scroll, at its top for example, is offered to the parent
                // so the toolbar can expand.
                if (dispatchNestedScroll(0, consumedY, 0, deltaY - consumedY, scrollOffset)) {
                    motion.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                    lastY -= scrollOffset[1]
                }
                result
            }
            else -> {
                // Any other action (up, cancel, extra pointers) ends the nested scroll.
                stopNestedScroll()
                super.onTouchEvent(motion)
            }
        }
        // Recycled only after super.onTouchEvent is done with it.
        motion.recycle()
        return handled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled(): Boolean = childHelper.isNestedScrollingEnabled

    override fun startNestedScroll(axes: Int): Boolean = childHelper.startNestedScroll(axes)

    override fun stopNestedScroll() = childHelper.stopNestedScroll()

    override fun hasNestedScrollingParent(): Boolean = childHelper.hasNestedScrollingParent()

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean =
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean =
        childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
        childHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
        childHelper.dispatchNestedPreFling(velocityX, velocityY)
}
