package com.torrodex.coach.articles.`is`

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.dashboard.DashboardPresenter
import com.torrodex.coach.articles.dashboard2.HeartZoneFragment
import kotlin.TypeCastException

object ContentFragmentAccessor {

    /**
     * Throws TypeCastException unless the fragment is a HeartZoneFragment; otherwise returns its viewModel as
     * DashboardPresenter.
     */
    fun getFragmentContent(fragment: Fragment): DashboardPresenter {
        if (fragment !is HeartZoneFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${HeartZoneFragment::class.java}")
        }
        return fragment.viewModel
    }
}
