package com.torrodex.coach.presentation.dashboard.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager
import com.torrodex.coach.articles.blurview.DurationScroller
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlin.math.abs

class SlidingViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private val LOGGER: Logger = LoggerFactory.getLogger(SlidingViewPager::class.java)

    //when false, the pager never handles swipes
    private var swipeEnabled = true

    private var interceptingSwipe = false

    private val isFirstPage get() = currentItem == 0

    /**
     * With no adapter this compares against null and is false.
     */
    private val isLastPage get() = currentItem == (adapter?.count?.minus(1))

    //On the last page, touches within the left 25% of the width never report scrollable children
    override fun canScroll(scrollingView: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean
            //if we're in the last page
            =
        if (isLastPage && x < width * 0.25f)
            /**
             * Returning false tells ViewPager no child can scroll here, so the pager takes the
             * drag itself.
             */
            false
        else
            super.canScroll(scrollingView, checkV, dx, x, y)

    private val gestureDetector = GestureDetector(
        context,
        object : GestureDetector.SimpleOnGestureListener() {
            val minFlingVelocity = ViewConfiguration.get(this@SlidingViewPager.context).scaledMinimumFlingVelocity
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // made the fling less sensitive
                val mult = if (isLastPage) 16 else 4
                // With a minimum fling velocity of 50 px/s, a fling must exceed 800 px/s on the
                // last page and 200 px/s elsewhere.
                if (abs(velocityX) > minFlingVelocity * mult && adapter != null) {
                    if (velocityX < 0 && !isLastPage) {
                        setCurrentItem(currentItem + 1, true)
                        return true
                    } else if (velocityX > 0 && !isFirstPage) {
                        setCurrentItem(
                            currentItem - 1,
                            true
                        )
                    }
                }
                return false
            }
        }
    )

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // The detector's result is ignored; flings change pages directly through setCurrentItem.
        gestureDetector.onTouchEvent(event) // Capture gesture event with the recognizer
        //if we're not in the first page, we're always swiping
        if (!isFirstPage) {
            interceptingSwipe = true
        }
        //we're in the first page here. with this we start to restrict the swiping beginning
        else if (event.action == MotionEvent.ACTION_DOWN) {
            // On the first page only a press in the right 30% starts a swipe: with a width of
            // 1000, x must exceed 700.
            interceptingSwipe = event.x > width * 0.7f
        }
        //when finger is lifted or the gesture is canceled we must stop intercepting swipes
        if (event.action == MotionEvent.ACTION_UP
            || event.action == MotionEvent.ACTION_CANCEL
        ) {
            // Reset after the checks above so the next gesture is judged from its own ACTION_DOWN.
            interceptingSwipe = false
        }
        if (!swipeEnabled || !interceptingSwipe) {
            return false
        }
        return try {
            super.onInterceptTouchEvent(event)
        }
        catch (e: IllegalArgumentException) {
            LOGGER.warn(
                "onInterceptTouchEvent thrown an exception because of SupportLibrary bug ",
                e
            )
            // Returning false leaves the event to the children when the base class throws.
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event) // Capture gesture event with the recognizer
        if (swipeEnabled && interceptingSwipe) {
            try {
                // Reached only while a swipe is intercepted; otherwise, and after a caught
                // exception, the event is reported unhandled.
                return super.onTouchEvent(event)
            }
            catch (e: IllegalArgumentException) {
                LOGGER.warn("onTouchEvent thrown an exception because of SupportLibrary bug ", e)
            }
        }
        //when finger is lifted or the gesture is canceled we must stop intercepting swipes
        if (event.action == MotionEvent.ACTION_UP
            || event.action == MotionEvent.ACTION_CANCEL
        ) {
            interceptingSwipe = false
        }
        return false
    }

    init {
        //replace the pager's scroller with one using a custom scroll duration
        try {
            val mScroller = ViewPager::class.java.getDeclaredField("j")
            mScroller.isAccessible = true
            // Pages animate over 700 ms with this scroller; if the reflection fails, the error is
            // logged and the default scroller stays.
            val scroller = DurationScroller(context, 700)
            mScroller[this] = scroller
        } catch (e: Exception) {
            LOGGER.error("CustomViewPager: reflection failed")
        }
    }

    companion object
}
