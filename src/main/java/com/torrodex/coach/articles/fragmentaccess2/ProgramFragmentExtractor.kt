/*
 * Gives callers holding a plain Fragment the settings or the presenter kept by a
 * ProgramShiftFragment. Both getters share one type guard, and the smart cast after it lets them
 * read shiftArgs or viewModel without a separate cast.
 */
package com.torrodex.coach.articles.fragmentaccess2

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.articles.programshift.ProgramSettings
import com.torrodex.coach.presentation.main.coaching.plan.shift.ProgramShiftFragment
import com.torrodex.coach.articles.programshift.ProgramShiftPresenter2

object ProgramFragmentExtractor {

    fun getProgramSettings(fragment: Fragment): ProgramSettings {
        // Other fragment types throw TypeCastException naming the actual class and the expected one.
        if (fragment !is ProgramShiftFragment) throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${ProgramShiftFragment::class.java}")
        return fragment.shiftArgs
    }

    /**
     * Uses the same guard and returns the viewModel property, typed as ProgramShiftPresenter2.
     */
    fun getProgramDetails(fragment: Fragment): ProgramShiftPresenter2 {
        if (fragment !is ProgramShiftFragment) throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${ProgramShiftFragment::class.java}")
        return fragment.viewModel
    }

}
