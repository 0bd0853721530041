/*
 * Gives fragments access to parts of a SumUpFragment: its activity data, its view model and its
 * navigation helper. The first two work only when the given fragment is itself a SumUpFragment,
 * and throw TypeCastException otherwise. The third also accepts any fragment nested under a
 * SumUpFragment, because it searches upward through parent fragments.
 */
package com.torrodex.coach.articles.fragmentcomponent

import androidx.fragment.app.Fragment
import com.torrodex.coach.domain.entities.activity.ActivityData
import kotlin.TypeCastException
import com.torrodex.coach.articles.sumup.ActivityReviewPresenter
import com.torrodex.coach.articles.sumup.SumUpFragment
import com.torrodex.coach.articles.sumupstats.SumUpStateSource

object FragmentComponents {
    fun getFragmentComponent(fragment: Fragment): ActivityData {
        if (fragment is SumUpFragment) {
            return fragment.activityData
        }
        throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${SumUpFragment::class.java}")
    }

    fun getFragmentScope(fragment: Fragment): ActivityReviewPresenter {
        if (fragment is SumUpFragment) {
            return fragment.viewModel
        }
        throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${SumUpFragment::class.java}")
    }

    fun getParentComponent(fragment: Fragment): SumUpStateSource {
        var extendedParentFragment: Fragment? = fragment
        // Checks the fragment itself first, then follows parentFragment links, and stops at the
        // first SumUpFragment or at null past the topmost fragment.
        while (extendedParentFragment != null && extendedParentFragment !is SumUpFragment) {
            extendedParentFragment = extendedParentFragment.parentFragment
        }
        // Null means neither the fragment nor any of its ancestors is a SumUpFragment.
        if (extendedParentFragment == null) {
            throw IllegalStateException("Fragment(${fragment.javaClass}) has no ${SumUpFragment::class.java} as parent.")
        }
        if (extendedParentFragment is SumUpFragment) {
            return extendedParentFragment.navigationHelper
        }
        throw TypeCastException("Your fragment(${extendedParentFragment.javaClass}) is not ${SumUpFragment::class.java}")
    }

}
