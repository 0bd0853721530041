/*
 * Maps pager positions to CoachingPage keys in enum declaration order and builds a new fragment
 * for each key. getKey does the reverse lookup from a fragment's type and returns null for any
 * other fragment. Item ids are the enum ordinal, so each page keeps the same id.
 */
package com.torrodex.coach.articles.coaching8

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torrodex.coach.articles.coachingimage.CoachingImageFragment
import com.torrodex.coach.articles.keyedpager.KeyedFragmentPagerAdapter
import com.torrodex.coach.articles.targetzone.TargetZoneFragment
import com.torrodex.coach.articles.video.CoachingVideoFragment

class CoachingPagerAdapter(manager: FragmentManager)
    : KeyedFragmentPagerAdapter<CoachingPage>(manager) {

    companion object {

        /**
         * Cached once, because values() returns a new array on every call, and a position outside
         * 0..2 throws.
         */
        private val pages = CoachingPage.values()

    }

    override fun createFragment(key: CoachingPage): Fragment {
        return when (key) {
            CoachingPage.TARGET_ZONE -> TargetZoneFragment.newInstance()
            CoachingPage.IMAGE -> CoachingImageFragment.newInstance()
            CoachingPage.VIDEO -> CoachingVideoFragment.newInstance()
        }
    }

    override fun getKey(fragment: Fragment): CoachingPage? {
        return when (fragment) {
            is TargetZoneFragment -> CoachingPage.TARGET_ZONE
            is CoachingImageFragment -> CoachingPage.IMAGE
            is CoachingVideoFragment -> CoachingPage.VIDEO
            else -> null
        }
    }

    override fun getKeyAt(position: Int): CoachingPage {
        return pages[position]
    }

    override fun getCount() = pages.size

    override fun getItemId(position: Int): Long {
        // The ordinal equals the position here, so position 2 gives VIDEO and id 2.
        return pages[position].ordinal.toLong()
    }

}
