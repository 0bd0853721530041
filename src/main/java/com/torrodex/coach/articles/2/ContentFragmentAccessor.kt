package com.torrodex.coach.articles.`is`

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.dashboard.DashboardPresenter
import com.torrodex.coach.presentation.dashboard.tabs.heartrate.HeartRateFragment
import kotlin.TypeCastException

object ContentFragmentAccessor {

    /**
     * Throws TypeCastException unless the fragment is a HeartRateFragment; otherwise returns its viewModel as
     * DashboardPresenter.
     */
    fun getFragmentContent(fragment: Fragment): DashboardPresenter {
        if (fragment !is HeartRateFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${HeartRateFragment::class.java}")
        }
        return fragment.viewModel
    }
}
