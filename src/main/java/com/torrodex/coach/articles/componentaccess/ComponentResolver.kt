package com.torrodex.coach.articles.componentaccess

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.dashboard.sessionEnd.opinions.DashboardOpinionsFragment
import com.torrodex.coach.presentation.dashboard.sessionEnd.opinions.DashboardOpinionsViewModel
import kotlin.TypeCastException

object ComponentResolver {
    /**
     * Only a DashboardOpinionsFragment is accepted; any other fragment throws TypeCastException naming both
     * classes, so this never returns null.
     */
    fun componentOf(fragment: Fragment): DashboardOpinionsViewModel {

        if (fragment !is DashboardOpinionsFragment)
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${DashboardOpinionsFragment::class.java}")

        return fragment.viewModel
    }
}
