/*
 * Gives code that holds only a plain Fragment typed access to two properties of a
 * SportSelectionFragment, using a smart cast in a when expression so that each function's return
 * type is inferred from the property it returns.
 */
package com.torrodex.coach.articles.fragment11

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.hiltfragment2.SportSelectionFragment
import kotlin.TypeCastException

/**
 * Both accessors accept only a SportSelectionFragment; any other fragment throws TypeCastException naming its
 * actual class.
 */
object FragmentAccess {

    fun configOf(fragment: Fragment) = when (fragment) {
        is SportSelectionFragment -> fragment.viewModel
        else -> throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${SportSelectionFragment::class.java}")
    }

    /**
     * This repeats the check in configOf instead of sharing it, so a change to the accepted
     * fragment type must be made in both branches.
     */
    fun stateOf(fragment: Fragment) =
        when (fragment) {
            is SportSelectionFragment -> fragment.brand5
            else -> throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${SportSelectionFragment::class.java}")
        }
}
