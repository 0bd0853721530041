package com.torrodex.coach.presentation.dashboard.tabs.coaching

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NoSwipingViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Returning false lets child views keep every touch instead of the pager claiming drags.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?) = false

    /**
     * Returning false keeps the pager from paging on touches that no child consumed.
     */
    override fun onTouchEvent(ev: MotionEvent?) = false
}
