/*
 * Implements ViewPager.OnPageChangeListener with three optional lambdas, so a caller supplies only
 * the events it needs. Each callback passes its arguments through unchanged, and a null lambda
 * turns that callback into a no-op.
 */
package com.torrodex.coach.articles.listeners

import androidx.viewpager.widget.ViewPager

class PageChangeListener(
    private val onPageScrollStateChanged: ((Int) -> Unit)? = null,
    private val onPageScrolled: ((Int, Float, Int) -> Unit)? = null,
    private val onPageSelected: ((Int) -> Unit)? = null
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        onPageScrollStateChanged?.invoke(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onPageScrolled?.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        onPageSelected?.invoke(position)
    }

}
