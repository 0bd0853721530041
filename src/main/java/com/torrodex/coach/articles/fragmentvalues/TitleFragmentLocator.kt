/*
 * Resolves a ProgramViewFragment from a plain Fragment: requireTitle yields its programId string
 * and requireSessionState its viewModel. Each call repeats the type check, so the two are
 * independent of order.
 */
package com.torrodex.coach.articles.fragmentvalues

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewFragment
import com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewPresenter

object TitleFragmentLocator {

    /**
     * Returns the ProgramViewFragment's programId whatever the method name says; any other
     * fragment type throws TypeCastException.
     */
    fun requireTitle(fragment: Fragment): String {
        if (fragment !is ProgramViewFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${ProgramViewFragment::class.java}")
        }
        return fragment.programId
    }

    /**
     * Same type check as requireTitle; the smart cast then lets the fragment's viewModel be
     * returned typed as ProgramViewPresenter.
     */
    fun requireSessionState(fragment: Fragment): ProgramViewPresenter {
        if (fragment !is ProgramViewFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${ProgramViewFragment::class.java}")
        }
        return fragment.viewModel
    }
}
