/*
 * Returns the FollowUpViewModel owned by a FollowUpFragment.
 */
package com.torrodex.coach.articles.fragments4

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.main.report.followup.FollowUpFragment
import com.torrodex.coach.presentation.main.report.followup.FollowUpViewModel
import kotlin.TypeCastException

object FragmentResolver {

    /**
     * Only FollowUpFragment is accepted; any other fragment throws TypeCastException naming both classes.
     */
    fun resolve(fragment: Fragment): FollowUpViewModel = if (fragment is FollowUpFragment) {
        // The is-check smart-casts fragment, so viewModel is read without an explicit cast.
        fragment.viewModel
    } else {
        // Class objects are concatenated through toString, so the message names both types in the
        // form "class ...".
        throw TypeCastException("Your fragment(" + fragment::class.java + ") is not " + FollowUpFragment::class.java)
    }
}
