/*
 * Backs the dashboard pager with one fragment per DashboardTab, in the order held by items. create
 * and keyFor map each tab to its fragment type and back for DCPagerAdapter. getCount,
 * positionToKey, getItemId and getPageTitle all read items by position, while positionOf and tabOf
 * convert between tabs and positions for callers.
 */
package com.torrodex.coach.presentation.dashboard.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.torrodex.coach.domain.realEntities.dashboard.DashboardTab
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.view.pager.DCPagerAdapter
import com.torrodex.coach.presentation.dashboard.map.LiveMapFragment
import com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingFragment
import com.torrodex.coach.presentation.dashboard.tabs.heartrate.HeartRateFragment
import com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsFragment

class DashboardPagerAdapter(manager: FragmentManager) : DCPagerAdapter<DashboardTab>(manager) {

    /**
     * Every position-based method indexes this list, so its order is the page order and replacing
     * it changes which tab each position holds.
     */
    var items: List<DashboardTab> = listOf()

    override fun create(key: DashboardTab): Fragment {
        return when (key) {
            DashboardTab.HEART_RATE -> HeartRateFragment.newInstance()
            DashboardTab.COACHING -> CoachingFragment.newInstance()
            DashboardTab.METRICS -> MetricsFragment.newInstance()
            DashboardTab.MAP -> LiveMapFragment.newInstance()
        }
    }

    /**
     * Any fragment that is not one of the four tab types gives null.
     */
    override fun keyFor(fragment: Fragment): DashboardTab? {
        return when (fragment) {
            is MetricsFragment -> DashboardTab.METRICS
            is HeartRateFragment -> DashboardTab.HEART_RATE
            is LiveMapFragment -> DashboardTab.MAP
            is CoachingFragment -> DashboardTab.COACHING
            else -> null
        }
    }

    override fun getCount(): Int = items.size

    override fun positionToKey(position: Int) = items[position]

    /**
     * A null tab, or one missing from items, falls back to position 0. For example, with items
     * [METRICS, MAP], MAP gives 1 and HEART_RATE gives 0.
     */
    fun positionOf(tab: DashboardTab?) = tab
        ?.let(items::indexOf)
        ?.takeIf { it >= 0 } ?: 0

    /**
     * Bounds-checked counterpart of positionToKey: a null, negative or too-large position gives
     * null instead of throwing.
     */
    fun tabOf(position: Int?) = if (position != null && position >= 0 && position < items.size) items[position] else null

    /**
     * Using the enum ordinal keeps each tab's id the same wherever it sits in items.
     */
    override fun getItemId(position: Int): Long = items[position].ordinal.toLong()

    override fun getPageTitle(position: Int): String {
        return UiL10n.resolveString(TITLES[items[position]] ?: 0).toString()
    }

    companion object {
        private val TITLES = mapOf(
            DashboardTab.METRICS to R.string.Dashboard_Values_tab,
            DashboardTab.MAP to R.string.Dashboard_Map_tab,
            DashboardTab.HEART_RATE to R.string.Dashboard_HR_Tab,
            DashboardTab.COACHING to R.string.Dashboard_Coaching_Tab
        )
    }
}
