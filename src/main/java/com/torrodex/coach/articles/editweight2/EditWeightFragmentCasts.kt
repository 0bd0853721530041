/*
 * Gives typed access to an EditWeightFragment's arguments and view model from code that holds only
 * a plain Fragment.
 */
package com.torrodex.coach.articles.editweight2

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.main.report.followup.weight.edit.EditWeightFragment
import com.torrodex.coach.presentation.main.report.followup.weight.edit.EditWeightViewModel
import kotlin.TypeCastException
import com.torrodex.coach.presentation.main.report.weight.edit.model.EditWeightArguments

/**
 * Same cast-or-throw pattern for EditWeightFragment: each getter reads one property, or throws TypeCastException
 * naming the received class.
 */
object EditWeightFragmentCasts {

    fun getEditWeightArguments(fragment: Fragment): EditWeightArguments {
        // Smart cast: inside this branch the fragment is typed as EditWeightFragment, so its
        // members are reachable without an explicit cast.
        return if (fragment is EditWeightFragment) {
            (fragment).editWeightArguments
        } else {
            throw TypeCastException("Your fragment(" + fragment::class.java + ") is not " + EditWeightFragment::class.java)
        }
    }

    /**
     * Returns the fragment's viewModel property; a fragment of any other class gets the same
     * exception as getEditWeightArguments.
     */
    fun getEditWeightState(fragment: Fragment): EditWeightViewModel {
        return if (fragment is EditWeightFragment) {
            (fragment).viewModel
        } else {
            throw TypeCastException("Your fragment(" + fragment::class.java + ") is not " + EditWeightFragment::class.java)
        }
    }
}
