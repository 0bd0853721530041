/*
 * Reads coachConfig and coachState from a Fragment that implements FragmentComponent. Both getters
 * throw TypeCastException naming the fragment's class when it does not, so callers must pass only
 * such fragments.
 */
package com.torrodex.coach.articles.fragmentdeps

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.availability.SportType
import kotlin.TypeCastException
import com.torrodex.coach.articles.programgoals.FragmentComponent
import com.torrodex.coach.articles.programgoals.GoalsPresenter

object CoachFragmentAccessor {

    fun coachConfig(fragment: Fragment): SportType =
        if (fragment !is FragmentComponent)
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${FragmentComponent::class.java}")
        else fragment.coachConfig

    fun coachState(fragment: Fragment): GoalsPresenter =
        if (fragment !is FragmentComponent)
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${FragmentComponent::class.java}")
        else fragment.coachState
}
