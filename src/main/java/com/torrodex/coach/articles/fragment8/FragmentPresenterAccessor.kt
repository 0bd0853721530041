package com.torrodex.coach.articles.fragment8

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.dashboard.main.DashboardMainFragment
import com.torrodex.coach.articles.dashboard3.MainDashboardPresenter
import kotlin.TypeCastException

object FragmentPresenterAccessor {

    /**
     * Only a DashboardMainFragment carries this presenter; any other fragment type throws TypeCastException rather
     * than returning null.
     */
    fun presenterOf(fragment: Fragment): MainDashboardPresenter {
        if (fragment !is DashboardMainFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${DashboardMainFragment::class.java}")
        } else return fragment.viewModel
    }

}
