package com.torrodex.coach.articles.fragments2

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.presentation.dashboard.tabs.coaching.video.CoachingVideoFragment
import com.torrodex.coach.articles.video.VideoCoachingViewModel

object FragmentPresenterProvider {
    /**
     * Only a CoachingVideoFragment can supply the view model. Any other fragment throws TypeCastException naming
     * both classes.
     */
    fun presenterFrom(fragment: Fragment): VideoCoachingViewModel {
        if (fragment !is CoachingVideoFragment) {
            throw TypeCastException(
                "Your fragment(${fragment::class.java}) is not " +
                    "${CoachingVideoFragment::class.java}"
            )
        }

        return fragment.viewModelInstance
    }
}
