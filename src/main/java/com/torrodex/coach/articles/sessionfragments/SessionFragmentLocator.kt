package com.torrodex.coach.articles.sessionfragments

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.presentation.dashboard.tabs.coaching.target.TargetZoneFragment
import com.torrodex.coach.articles.targetzone.TargetZonePresenter2

object SessionFragmentLocator {

    /**
     * Throws TypeCastException naming both classes unless the fragment is a TargetZoneFragment; otherwise returns
     * its viewModel.
     */
    fun requirePresenter(fragment: Fragment): TargetZonePresenter2 {
        if (fragment !is TargetZoneFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${TargetZoneFragment::class.java}")
        }
        return fragment.viewModel
    }
}
