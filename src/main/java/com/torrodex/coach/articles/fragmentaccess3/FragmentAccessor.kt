/*
 * Gets the exercise view model from a plain Fragment reference, so callers that hold only the base
 * type can reach the configuration screen's state.
 */
package com.torrodex.coach.articles.fragmentaccess3

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.injection.ExerciseConfigurationFragment
import com.torrodex.coach.articles.injection.PersonalizedSessionExerciseViewModel
import kotlin.TypeCastException

object FragmentAccessor {

    /**
     * Only ExerciseConfigurationFragment supplies this view model; any other fragment throws TypeCastException
     * naming its class.
     */
    fun resolve(fragment: Fragment): PersonalizedSessionExerciseViewModel = when (fragment) {
        is ExerciseConfigurationFragment -> fragment.viewModel
        else -> throw TypeCastException(
            "Your fragment(${fragment::class.java}) is not ${ExerciseConfigurationFragment::class.java}"
        )
    }
}
