/*
 * Gives callers that hold a plain Fragment the parentGoal and viewModel of a
 * ProgramSubGoalsFragment, checking the type first.
 */
package com.torrodex.coach.articles.subgoals

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.articles.program.WorkoutNode
import com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals.ProgramSubGoalsFragment
import com.torrodex.coach.articles.programsubgoals.SubgoalsPresenter


/**
 * Any fragment other than ProgramSubGoalsFragment throws TypeCastException naming its actual class, instead of
 * failing with a ClassCastException.
 */
object FragmentAccessor {

    /**
     * Returns the fragment's parentGoal, reached through the smart cast that follows the type
     * check.
     */
    fun getPresenter(fragment: Fragment): WorkoutNode {
        if (fragment !is ProgramSubGoalsFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not " + ProgramSubGoalsFragment::class.java)
        }
        return fragment.parentGoal
    }

    fun getViewModel(fragment: Fragment): SubgoalsPresenter {
        // Same check as in getPresenter, after which viewModel is read through the smart cast.
        if (fragment !is ProgramSubGoalsFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not " + ProgramSubGoalsFragment::class.java)
        }
        return fragment.viewModel

    }
}
