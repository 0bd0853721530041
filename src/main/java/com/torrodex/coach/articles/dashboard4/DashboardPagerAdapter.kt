/*
 * Supplies a view pager with one fragment per dashboard tab, driven by the mutable tabs list.
 * Count, keys, titles and item IDs are all read from tabs by position, while createFragment and
 * getKey map each DashboardItem to its fragment class and back. Assign tabs before the pager
 * queries the adapter, because the index-based overrides throw for positions outside the list.
 */
package com.torrodex.coach.articles.dashboard4

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.coaching8.CoachingFragment
import com.torrodex.coach.articles.dashboard2.HeartZoneFragment
import com.torrodex.coach.articles.dashboard9.DashboardItem
import com.torrodex.coach.articles.dashboard9.DashboardItem.COACHING
import com.torrodex.coach.articles.dashboard9.DashboardItem.HEART_RATE
import com.torrodex.coach.articles.dashboard9.DashboardItem.MAP
import com.torrodex.coach.articles.dashboard9.DashboardItem.METRICS
import com.torrodex.coach.articles.fragment10.LiveMapFragment
import com.torrodex.coach.articles.keyedpager.KeyedFragmentPagerAdapter
import com.torrodex.coach.articles.metrics3.MetricsFragment
import com.geonaute.geonaute.R

class DashboardPagerAdapter(manager: FragmentManager) : KeyedFragmentPagerAdapter<DashboardItem>(manager) {

    companion object {
        private val TAB_TITLE_IDS = mapOf(
                METRICS to R.string.Dashboard_Values_tab,
                MAP to R.string.Dashboard_Map_tab,
                HEART_RATE to R.string.Dashboard_HR_Tab,
                COACHING to R.string.Dashboard_Coaching_Tab)
    }

    /**
     * Order here is page order, and replacing the list changes every position-based answer.
     */
    var tabs = emptyList<DashboardItem>()

    override fun createFragment(key: DashboardItem): Fragment = when (key) {
        METRICS -> MetricsFragment.FACTORY.create()
        MAP -> LiveMapFragment.FACTORY.create()
        HEART_RATE -> HeartZoneFragment.create()
        COACHING -> CoachingFragment.FACTORY.create()
    }

    override fun getPageTitle(position: Int) = TextFormatterImpl.getText(tabs[position].let { TAB_TITLE_IDS[it] } ?: 0).toString()

    override fun getKey(fragment: Fragment): DashboardItem? = when (fragment) {
        is MetricsFragment -> METRICS
        is LiveMapFragment -> MAP
        is HeartZoneFragment -> HEART_RATE
        is CoachingFragment -> COACHING
        else -> null
    }

    /**
     * Falls back to the first page for a null or absent tab; for example, tabs [METRICS, MAP] with
     * COACHING gives 0.
     */
    fun indexOfTab(tab: DashboardItem?) = tab?.let { tabs.indexOf(it).takeIf { p -> p >= 0 } } ?: 0

    override fun getKeyAt(position: Int) = tabs[position]

    /**
     * Unlike getKeyAt, returns null instead of throwing for null, negative or too-large positions.
     */
    fun tabAt(position: Int?) = position?.takeIf { it >= 0 }?.takeIf { it < tabs.size }?.let { tabs[it] }

    override fun getCount() = tabs.size

    /**
     * Uses the enum ordinal, so an item keeps the same ID when tabs are reordered.
     */
    override fun getItemId(position: Int) = (tabs[position].ordinal).let { value -> value.toLong() }
}
