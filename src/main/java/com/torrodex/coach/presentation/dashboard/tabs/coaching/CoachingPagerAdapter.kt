/*
 * Supplies the coaching pager with one fragment per CoachingPage constant, in enum declaration
 * order. Position, key and item id all come from the ITEMS array. keyFor and create translate
 * between fragments and keys in both directions for the base DCPagerAdapter.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching

import com.torrodex.coach.articles.coaching8.CoachingPage
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.torrodex.coach.presentation.common.view.pager.DCPagerAdapter
import com.torrodex.coach.presentation.dashboard.tabs.coaching.image.CoachingImageFragment
import com.torrodex.coach.presentation.dashboard.tabs.coaching.target.TargetZoneFragment
import com.torrodex.coach.presentation.dashboard.tabs.coaching.video.CoachingVideoFragment

class CoachingPagerAdapter(manager: FragmentManager) : DCPagerAdapter<CoachingPage>(manager) {

    companion object {
        private val ITEMS = CoachingPage.values()
    }

    /**
     * Returns null for any fragment that is not one of the three page types.
     */
    override fun keyFor(fragment: Fragment) = when (fragment) {
        is TargetZoneFragment -> CoachingPage.TARGET_ZONE
        is CoachingImageFragment -> CoachingPage.IMAGE
        is CoachingVideoFragment -> CoachingPage.VIDEO
        else -> null
    }

    override fun create(key: CoachingPage): Fragment = when (key) {
        CoachingPage.TARGET_ZONE -> TargetZoneFragment.newInstance()
        CoachingPage.IMAGE -> CoachingImageFragment.newInstance()
        CoachingPage.VIDEO -> CoachingVideoFragment.newInstance()
    }

    override fun getCount() = ITEMS.size

    override fun positionToKey(position: Int) = ITEMS[position]

    /**
     * The ordinal serves as the item id, so a constant with ordinal 2 sits at position 2 and gets
     * id 2. Reordering the enum changes ids and positions together.
     */
    override fun getItemId(position: Int) = ITEMS[position].ordinal.toLong()

}
