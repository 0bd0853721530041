package com.torrodex.coach.presentation.common.listener

import androidx.viewpager.widget.ViewPager

class SupportViewPagerOnPageChangeListener(
    private val onPageScrollStateChanged: ((Int) -> Unit)? = null,
    private val onPageScrolled: ((Int, Float, Int) -> Unit)? = null,
    private val onPageSelected: ((Int) -> Unit)? = null
) : ViewPager.OnPageChangeListener {

    /**
     * Implement in your lambdas that are non-null here in order for onPageScrollStateChanged,
     * onPageScrolled, or onPageSelected to eventually be triggered
     */
    override fun onPageScrollStateChanged(state: Int) {
        // state is one of the ViewPager SCROLL_STATE_ constants.
        onPageScrollStateChanged?.invoke(state)
    }
    /**
     * This runs repeatedly for each frame of a drag or settle, so the lambda should stay cheap.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onPageScrolled?.invoke(position, positionOffset, positionOffsetPixels)
    }
    override fun onPageSelected(position: Int) {
        onPageSelected?.invoke(position)
    }

}
