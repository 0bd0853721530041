package com.torrodex.coach.articles.fragmentbinding2

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingFragment
import com.torrodex.coach.articles.coaching8.PagerPresenter
import kotlin.TypeCastException

object PresenterLookup {

    /**
     * Throws TypeCastException for any fragment that is not a CoachingFragment; callers must pass that type.
     */
    fun getPresenter(fragment: Fragment): PagerPresenter =
            if (fragment is CoachingFragment) fragment.viewModel else throw TypeCastException("Your fragment(${fragment::class.java})" +
                    " is not ${CoachingFragment::class.java}")
}
