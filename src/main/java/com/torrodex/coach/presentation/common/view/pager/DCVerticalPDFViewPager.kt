/*
 * Turns the horizontal PDF pager into a vertical one. Each touch event has its axes swapped before
 * the horizontal pager logic sees it, and the scroll checks report vertical movement in place of
 * horizontal. The page transformer cancels the sideways slide and moves pages up and down instead.
 */
package com.torrodex.coach.presentation.common.view.pager

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import es.voghdev.pdfviewpager.library.PDFViewPager

class DCVerticalPDFViewPager @JvmOverloads constructor(context: Context, pdfPath: String? = null) : PDFViewPager(context, pdfPath) {

    init { setPageTransformer(true, VerticalPageTransformer())
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * Answers with the inherited horizontal check, matching the swapped touch axes.
     */
    override fun canScrollVertically(direction: Int): Boolean = super.canScrollHorizontally(direction)
    override fun canScrollHorizontally(direction: Int): Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // flipXY changes ev in place, so the second call swaps it back before other handlers see
        // the event.
        val intercepted = super.onInterceptTouchEvent(flipXY(ev)) ?: false
        flipXY(ev)
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val consumed =  super.onTouchEvent(flipXY(ev)) ?: false
        flipXY(ev)
        return consumed
    }

    // Swaps the touch axes so the horizontal pager reacts to vertical swipes
    private fun flipXY(ev: MotionEvent): MotionEvent {
        // With width 100 and height 200, (10, 50) maps to (25, 20), and mapping again gives (10,
        // 50).
        val width = width.toFloat()
        val height = height.toFloat()

        val newX = (ev.y / height) * width
        val newY = (ev.x / width) * height

        ev.setLocation(newX, newY)
        return ev
    }

    private class VerticalPageTransformer : ViewPager.PageTransformer {
        /**
         * For position 0.5, translationX is minus half the width, which cancels the pager's own
         * sideways offset, and translationY moves the page half its height down.
         */
        override fun transformPage(view: View, position: Float) {
            when {
                position < -1    -> view.alpha = 0f
                position <= 1    ->  {
                    view.alpha = 1f
                    view.translationX = view.width * -position
                    view.translationY = position * view.height
                }
                else             -> view.alpha = 0f
            }
        }
    }
}
